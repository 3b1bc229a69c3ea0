/*
 * Binds the can type row layout to its holder. The calendar's horizontal type list uses it.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanType

import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.featureWasteCollection.R

class TrashCanTypeViewHolderManager : SimpleResHolderManager<TrashCanType>(R.layout.row_trash_can_type, ::TrashCanTypeViewHolder)
