package pl.norririo.framework.core_treespot_framework.router.style

import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * Chooses the styles a route segment is drawn in, one line over another.
 */
interface RouterStylist {
    fun stylesOf(segment: MapSegment): List<SegmentStyle>

    /**
     * The styles given for each segment id; a segment given none is drawn in the fallback style.
     */
    class PredefinedStylist(
        private val ids: Map<Int, List<SegmentStyle>>,
        private val fallbackSegmentStyle: SegmentStyle,
    ) : RouterStylist {
        override fun stylesOf(segment: MapSegment) = ids[segment.id].orEmpty().ifEmpty { listOf(fallbackSegmentStyle) }
    }
}
