/*
 * Each page binds one place of the list: a step label made from its position and the place count,
 * its name, and its distance from the place before it in the list.
 */
package pl.norririo.treespot.lukow.ui.guide.trip.detail.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.lukow.R

/**
 * The steps of walking a trip, one page each: the next place to reach and how far it lies from the
 * one before.
 */
class NavigationStepsAdapter(private val places: List<AppPlace>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = places.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_navigation_step, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val place = places[position]
        // Steps count from one, so with five places the third page is labelled with 3 and 5.
        view.findViewById<TextView>(R.id.step_number).text = view.context.getString(R.string.trip_navigation_step, position + 1, places.size)
        view.findViewById<TextView>(R.id.step_place).text = place.name
        // The first place has no place before it, so getOrNull(-1) gives null and the first step
        // has no distance.
        view.findViewById<LocationView>(R.id.step_distance).setDistance(places.getOrNull(position - 1)?.position?.distanceToPoint(place.position))
    }
}
