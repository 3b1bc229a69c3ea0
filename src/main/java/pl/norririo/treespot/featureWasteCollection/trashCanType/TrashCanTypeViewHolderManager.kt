package pl.norririo.treespot.featureWasteCollection.trashCanType

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.featureWasteCollection.R

class TrashCanTypeViewHolderManager : ViewHolderManager<TrashCanType>() {

    override fun getType(item: TrashCanType, position: Int): Int = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, layoutInflater: LayoutInflater): BaseViewHolder<TrashCanType> =
        TrashCanTypeViewHolder(layoutInflater.inflate(R.layout.row_trash_can_type, parent, false))
}
