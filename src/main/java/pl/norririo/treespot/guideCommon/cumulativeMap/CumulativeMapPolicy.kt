package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Bundle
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
    /**
     * The guide's places; with a modifier, the one place it names.
     */
    data class Places(val modifier: ItemModifier.Id? = null) : CumulativeMapLoadPolicy()
    data class Events(val modifier: ItemModifier.Id) : CumulativeMapLoadPolicy()

    /**
     * The guide's trips that the modifiers leave, each at its start.
     */
    data class Trips(val modifiers: List<ItemModifier> = emptyList()) : CumulativeMapLoadPolicy()
}

/**
 * The bundle key under which a screen hands the map its policy.
 */
const val CUMULATIVE_MAP_POLICY = "CUMULATIVE_MAP_POLICY"

fun Bundle.getCumulativeMapPolicy(): CumulativeMapPolicy? = getSerializable(CUMULATIVE_MAP_POLICY) as? CumulativeMapPolicy
