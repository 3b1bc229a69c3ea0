/*
 * Search panel for waste types. All waste types are read once, then filtered in memory by the
 * search text after every edit. A row tap navigates to the detail of the can type the waste
 * belongs in. Clicks on the search field and focus gain are reported to the parent screen through
 * the port.
 */
package pl.norririo.treespot.featureWasteCollection.wasteType

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.wasteCollectionCommon.trashCanType.putTrashCanTypeId
import pl.norririo.framework.wasteCollectionCommon.wasteType.WasteType
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepository
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.featureWasteCollection.R
import pl.norririo.treespot.featureWasteCollection.wasteType.list.WasteTypeViewHolder

/**
 * The waste type search panel of the start screen: the waste types whose name holds the text
 * typed; a tap opens the can the waste goes into.
 */
class WasteTypeListFragment : Fragment(R.layout.fragment_waste_type_list) {

    private val port: WasteTypeListPort by ParentFragmentDelegate()
    private val repository: WasteCollectionRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val search = view.findViewById<EditText>(R.id.waste_type_search)
        val list = view.findViewById<BaseRecyclerView<WasteType>>(R.id.waste_type_list)
        list.initialize(SimpleResHolderManager(R.layout.row_waste_type, ::WasteTypeViewHolder), LinearLayoutManager(context))
        list.onRowClickedListener {
            findNavController().navigate(
                R.id.action_wasteCollectionIntroFragment_to_feature_trash_can_type_detail,
                Bundle().putTrashCanTypeId(it.trashCanTypeId),
            )
        }
        // Reports every click on the field to the parent screen.
        search.onClick { port.onEditTextClicked() }
        // Also covers reaching the field without a click. Only gaining focus is reported, not
        // losing it.
        search.setOnFocusChangeListener { _, focused -> if (focused) port.onEditTextClicked() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Read once; every later search filters this list in memory.
            val wasteTypes = repository.getWasteTypes()
            // Case-insensitive substring match on the trimmed text. A blank search keeps every
            // type, and " pap " matches "Paper".
            fun show() = list.submitList(wasteTypes.filter { it.name.contains(search.text.trim(), ignoreCase = true) }.toMutableList())
            show()
            // The text listener is added only after the read. Text typed before the data arrives
            // is still applied, because the first show call reads the field's current text.
            search.doAfterTextChanged { show() }
        }
    }
}
