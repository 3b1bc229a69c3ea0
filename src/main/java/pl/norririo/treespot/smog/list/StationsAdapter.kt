/*
 * Backs an expandable list with a fixed list of stations: each group is a station, and its
 * children are the rows that getChildModels builds with the context. A group row shows the air
 * state's colour as a tint, its level and its distance. Child rows show a name and a value and
 * cannot be selected. Child rows are rebuilt on each count or lookup, not kept.
 */
package pl.norririo.treespot.smog.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.treespot.smog.R
import pl.norririo.treespot.smog.hexToColor
import pl.norririo.treespot.smog.models.ChildModel
import pl.norririo.treespot.smog.models.MesureStationDetail

/**
 * The stations, each with the colour and level of its air and its distance from the device's
 * last known place; a station opens to its detail rows.
 */
internal class StationsAdapter(
    private val context: Context,
    private val stations: List<MesureStationDetail>
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = stations.size

    /**
     * Builds the station's rows just to count them; getChild builds them again, so the two agree
     * only while getChildModels gives the same rows each time.
     */
    override fun getChildrenCount(groupPosition: Int) = getGroup(groupPosition).getChildModels(context).size

    override fun getGroup(groupPosition: Int) = stations[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): ChildModel =
        getGroup(groupPosition).getChildModels(context)[childPosition]

    /**
     * Uses the station's own id, so stable ids hold only while station ids are unique.
     */
    override fun getGroupId(groupPosition: Int) = getGroup(groupPosition).id

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when the list passes one, so every field below is set on each
        // call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.row_smog_station, parent, false)
        val station = getGroup(groupPosition)
        view.findViewById<ImageView>(R.id.station_color).setColorFilter(station.airState.colorHex.hexToColor())
        view.findViewById<TextView>(R.id.station_name).text = station.name
        view.findViewById<TextView>(R.id.station_state).text = station.airState.level
        // 0.0 is what the station tells while the device's place is unknown.
        val distance = station.updateAndGetDistance()
        // The distance is divided by 1000 for the smog_distance string; zero or below leaves the
        // text blank, so a reused row shows no stale value.
        view.findViewById<TextView>(R.id.station_distance).text =
            if (distance > 0) context.getString(R.string.smog_distance, distance / 1000) else ""
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.row_smog_value, parent, false)
        val child = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(R.id.value_name).text = child.name
        view.findViewById<TextView>(R.id.value_text).text = child.value
        return view
    }
}
