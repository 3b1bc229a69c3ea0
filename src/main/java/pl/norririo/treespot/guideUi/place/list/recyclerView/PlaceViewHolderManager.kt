package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideUi.R

class PlaceViewHolderManager : ViewHolderManager<AppPlace>() {
    override fun getType(item: AppPlace, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater) =
        PlaceViewHolder(layoutInflater.inflate(R.layout.row_place, parent, false))
}
