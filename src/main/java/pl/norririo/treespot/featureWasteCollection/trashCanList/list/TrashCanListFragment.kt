/*
 * Lists every collection point from the repository. A row tap navigates to the point's detail
 * graph with the point's id in the arguments. The list and its click handler are set up before
 * loading starts. The read runs in the view lifecycle scope and fills the list once.
 */
package pl.norririo.treespot.featureWasteCollection.trashCanList.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.wasteCollectionCommon.trashCan.TrashCan
import pl.norririo.framework.wasteCollectionCommon.trashCan.putTrashCanId
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.treespot.featureWasteCollection.R

/**
 * All collection points; a tap opens the point.
 */
class TrashCanListFragment : Fragment(R.layout.fragment_trash_can_list) {

    private val repository: WasteCollectionRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<BaseRecyclerView<TrashCan>>(R.id.trash_can_list_items)
        // Uses the generic manager with the trash can row layout and its holder factory; no
        // dedicated manager class is needed.
        list.initialize(SimpleResHolderManager(R.layout.row_trash_can, ::TrashCanViewHolder), LinearLayoutManager(context))
        list.onRowClickedListener {
            // The bundle carries only the point's id, not the point itself.
            findNavController().navigate(R.id.action_trashCanListFragment_to_feature_trash_can_detail, Bundle().putTrashCanId(it.id))
        }
        // Submits a mutable copy of the points as read once; the list doesn't refresh if the
        // points change later.
        viewLifecycleOwner.lifecycleScope.launch { list.submitList(repository.getTrashCans().toMutableList()) }
    }
}
