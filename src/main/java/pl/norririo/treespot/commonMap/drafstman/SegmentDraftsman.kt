/*
 * Draws styled route segments on the map as one tile overlay. draw returns early when the list
 * equals the last one drawn. Otherwise it maps each segment id to its styles, adds a dashed
 * fallback style in the brand colour, and passes both to executeDraw. executeDraw builds a
 * RouterTileProvider and, inside the map callback, swaps the old overlay for a new one. clear
 * removes the overlay and forgets the last list, so a later draw renders again.
 */
package pl.norririo.treespot.commonMap.drafstman

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.core_treespot_framework.router.tile.RouterTileProvider
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StyledSegment

class SegmentDraftsman(private val mapView: ControlledMapView) {

    /**
     * Holds the overlay now on the map; it stays null until the first map callback of executeDraw
     * runs.
     */
    private var segmentsOverlay: TileOverlay? = null
    private var lastSegments: List<StyledSegment> = emptyList()

    fun draw(styledSegments: List<StyledSegment>) {
        // List equality compares element by element, so an equal list with equal segments does not
        // rebuild the overlay.
        if (styledSegments == lastSegments) return
        lastSegments = styledSegments
        // associate keeps the last entry when two segments share an id.
        val stylesMap = styledSegments.associate {
            it.id to it.styles
        }
        val color = ColorValue.fromResource(
            color = pl.norririo.treespot.commonMap.R.color.brand_primary,
            resources = mapView.resources
        )
        val fallbackSegmentStyle = SegmentStyle(
            color = color,
            lineWidth = 2f,
            lineType = LineType.DASHED,
        )
        executeDraw(
            mapSegments = styledSegments,
            stylist = RouterStylist.PredefinedStylist(
                ids = stylesMap,
                fallbackSegmentStyle = fallbackSegmentStyle,
            )
        )
    }

    private fun executeDraw(mapSegments: List<MapSegment>, stylist: RouterStylist) {

        val routerTileProvider = RouterTileProvider(mapSegments, stylist)
        val overlayOptions = TileOverlayOptions()
            .tileProvider(routerTileProvider)

        mapView.runOnMap {
            // The previous overlay is removed before the new one is added, so one segment overlay
            // at most is kept from this class.
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()

            segmentsOverlay = it.addTileOverlay(overlayOptions)
        }
    }

    fun clear() {
        mapView.runOnMap {
            segmentsOverlay?.remove()
            segmentsOverlay?.clearTileCache()
            // Resetting lastSegments lets the next draw rebuild the overlay even when given the
            // same list.
            lastSegments = emptyList()
        }
    }
}
