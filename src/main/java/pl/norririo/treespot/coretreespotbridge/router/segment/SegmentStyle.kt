package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.library.view_utils_library.color.ColorValue

/**
 * How a route's line is drawn; the width is in density-independent pixels of the map.
 */
data class SegmentStyle(
    val color: ColorValue,
    val lineWidth: Float,
    val lineType: LineType,
)

/**
 * The pattern of a route's line.
 */
enum class LineType {
    DASHED,
}
