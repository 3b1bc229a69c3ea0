package pl.norririo.treespot.componentMap.cumulative.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.componentMap.mapRoute.MapRoute

/**
 * What a map screen does once: draw a route, or move the camera.
 */
sealed class CumulativeFeatureViewEffect {
    /**
     * A route to draw; with [startNavigation], its step-by-step navigation opens at once.
     */
    class MapRouteLoaded(val mapRoute: MapRoute, val startNavigation: Boolean) : CumulativeFeatureViewEffect()

    class MoveToPosition(val position: LatLngAlt) : CumulativeFeatureViewEffect()
}
