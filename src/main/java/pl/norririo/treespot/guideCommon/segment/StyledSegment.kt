package pl.norririo.treespot.guideCommon.segment

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * A route segment with the styles it is drawn in; with none, in the stylist's fallback style.
 */
data class StyledSegment(
    override val id: Int,
    override val points: List<LatLngAlt>,
    val styles: List<SegmentStyle>,
) : MapSegment
