package pl.norririo.treespot.componentEvent.recommended

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.componentEvent.list.recyclerView.EventViewHolder

/**
 * Events as small tiles: photo, name and date.
 */
class ThumbnailEventViewHolderManager : ViewHolderManager<AppEvent>() {
    override fun getType(item: AppEvent, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater) =
        EventViewHolder(layoutInflater.inflate(R.layout.row_thumbnail, parent, false))
}
