/*
 * Supplies the marker icons for reports shown on a clustered map.
 */
package pl.norririo.treespot.featureReportProblem.map

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import library.admistad.pl.map_library.Clustering.DefaultIconGenerator
import pl.norririo.treespot.featureReportProblem.R
import pl.norririo.treespot.featureReportProblem.repository.Report

class ReportIconGenerator(context: Context) : DefaultIconGenerator<Report>(context) {

    /**
     * Every report gets the same poi_marker drawable, and nothing on the Report itself changes the
     * icon.
     */
    override fun getClusterItemIcon(clusterItem: Report): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.poi_marker)
    }
}
