package pl.norririo.treespot.guideCommon.cumulativeMap

import java.io.Serializable
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * What the map of the guide shows, and how its camera moves to it.
 */
data class CumulativeMapPolicy(
    val animatePolicy: CumulativeMapAnimatePolicy,
    val loadPolicies: List<CumulativeMapLoadPolicy>,
) : Serializable

sealed class CumulativeMapAnimatePolicy : Serializable {
    /**
     * Fits the camera to the shown points, [padding] pixels from the edges, at most at [zoom].
     */
    data class ToPois(val padding: Int, val zoom: Double, val animate: Boolean) : CumulativeMapAnimatePolicy()
}

sealed class CumulativeMapLoadPolicy : Serializable {
    class Places : CumulativeMapLoadPolicy()
    data class Events(val modifier: ItemModifier.Id) : CumulativeMapLoadPolicy()
}
