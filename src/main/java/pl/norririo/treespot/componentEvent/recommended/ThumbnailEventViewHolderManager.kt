package pl.norririo.treespot.componentEvent.recommended

import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.componentEvent.R
import pl.norririo.treespot.componentEvent.list.recyclerView.EventViewHolder

/**
 * Events as small tiles: photo, name and date.
 */
class ThumbnailEventViewHolderManager : SimpleResHolderManager<AppEvent>(R.layout.row_thumbnail, ::EventViewHolder)
