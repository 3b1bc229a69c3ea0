/*
 * Builds the info window for a clustered report marker. It inflates one row layout on first use
 * and reuses that view for every marker after that.
 */
package pl.norririo.treespot.featureReportProblem.map

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.Marker
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.featureReportProblem.R
import pl.norririo.treespot.featureReportProblem.repository.Report

/**
 * Info window adapter showing the name of a report marker.
 */
class ReportInfoWindowAdapter(context: Context) : AbstractClusterInfoAdapter(context) {

    private var view: View? = null

    override fun getInfoWindow(marker: Marker, item: ClusterItem?): View? {
        // The item must be a Report or null. The nullable cast passes null through, and any other
        // ClusterItem type throws a ClassCastException.
        return getInfoWindow(marker, item as Report?)
    }

    override fun getInfoContents(marker: Marker, item: ClusterItem?): View? {
        return getInfoContents(marker, item as Report?)
    }

    /**
     * Always returns null, so the content comes only from getInfoWindow.
     */
    fun getInfoContents(marker: Marker, item: Report?): Nothing? {
        return null
    }

    fun getInfoWindow(marker: Marker, item: Report?): View? {
        val view = this.view ?: layoutInflater.inflate(R.layout.report_info_window_row, null)
                .also { this.view = it }
        // When the item is null, the cached view keeps the name of the last report it showed.
        item?.let {
            view.findViewById<TextView>(R.id.report_name)?.apply {
                text = item.name
            }
        }

        return view
    }
}
