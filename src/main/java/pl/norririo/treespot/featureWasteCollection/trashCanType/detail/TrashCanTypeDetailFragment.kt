/*
 * Reads the can type whose id is in the arguments, shows its name and icon, and lists the waste
 * types that belong to it. The list is set up synchronously in onViewCreated. The reads run in
 * order in the view lifecycle scope: the type first, then its waste types, looked up by that
 * type's id.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanType.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.wasteCollectionCommon.trashCanType.getTrashCanTypeId
import pl.norririo.framework.wasteCollectionCommon.wasteType.WasteType
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.wasteType.list.WasteTypeViewHolder

/**
 * One kind of can and the waste that goes into it.
 */
class TrashCanTypeDetailFragment : Fragment(R.layout.fragment_trash_can_type_detail) {

    private val repository: WasteCollectionRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<BaseRecyclerView<WasteType>>(R.id.trash_can_type_detail_waste_types)
        list.initialize(SimpleResHolderManager(R.layout.row_waste_type, ::WasteTypeViewHolder), LinearLayoutManager(context))
        viewLifecycleOwner.lifecycleScope.launch {
            // With no id, or no type found, the load stops here. The screen stays blank, with no
            // name, icon or rows.
            val type = arguments?.getTrashCanTypeId()?.let { repository.getTrashCanType(it) } ?: return@launch
            view.findViewById<TextView>(R.id.trash_can_type_detail_name).text = type.name
            val image = view.findViewById<ImageView>(R.id.trash_can_type_detail_image)
            // A type without an icon leaves the image view as the layout set it.
            type.icon?.load(image)?.loadInto(image)
            // Waste types are read by the loaded type's id, so the rows always belong to the type
            // shown.
            list.submitList(repository.getWasteTypes(type.id).toMutableList())
        }
    }
}
