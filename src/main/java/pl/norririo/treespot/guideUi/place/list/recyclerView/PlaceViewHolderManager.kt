/*
 * Shows AppPlace rows by inflating R.layout.row_place and making a PlaceViewHolder for each row
 * view.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideUi.R

class PlaceViewHolderManager : SimpleResHolderManager<AppPlace>(R.layout.row_place, ::PlaceViewHolder)
