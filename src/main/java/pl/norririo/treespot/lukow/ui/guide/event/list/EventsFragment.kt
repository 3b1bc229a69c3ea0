/*
 * Lists events from EventListViewModel, which is scoped to the feature_events navigation graph and
 * shared with the calendar screen. The screen observes stateData and submits its events, and
 * loadAll runs on every view creation. A collapsible filter panel offers a popularity or date sort
 * and event categories. Confirming or clearing the panel sends a list of modifiers to the view
 * model and collapses the panel.
 */
package pl.norririo.treespot.lukow.ui.guide.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.list.EventListViewModel
import pl.norririo.treespot.componentEvent.list.recyclerView.EventViewHolder
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.FragmentEventModifiersBinding
import pl.norririo.treespot.lukow.databinding.FragmentEventsBinding
import pl.norririo.treespot.lukow.ui.guide.trip.list.checkedModifiers

/**
 * The coming events, narrowed by the filters above the list.
 */
class EventsFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentEventsBinding.inflate(layoutInflater) }
    private val filtersBinding by lazyFragment { FragmentEventModifiersBinding.inflate(layoutInflater) }
    private val viewModel: EventListViewModel by navGraphViewModels(R.id.feature_events) { KoinViewModelFactory(null, null) }
    private val categoryRepository: CategoryRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = viewBinding.evensRoot

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        super.onViewCreated(view, savedInstanceState)
        eventsEventList.initialize(
            SimpleResHolderManager(pl.norririo.treespot.componentEvent.R.layout.row_event, ::EventViewHolder),
            LinearLayoutManager(requireContext()),
        )
        eventsEventList.onRowClickedListener {
            // Passes the tapped event's id to the detail destination through putItemId.
            findNavController().navigate(R.id.action_eventsFragment_to_eventDetailFeature, Bundle().putItemId(it.id))
        }
        openCalendar.onClick { findNavController().navigate(R.id.action_eventsFragment_to_calendarFragment) }
        bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        bottomAppBar.prepareColor()
        // prepareFilters runs on every view creation. Its one-time setup is guarded inside, while
        // its click handlers are set again each time, replacing the earlier ones.
        prepareFilters()
        viewModel.stateData.observeSkipNull(viewLifecycleOwner) { state ->
            val events = state.events ?: return@observeSkipNull
            eventsEventList.submitList(events.toMutableList())
            // The empty message shows only for a loaded list that has no events.
            emptyList.setVisibilityBoolean(events.isEmpty())
        }
        viewModel.loadAll()
    }

    private fun prepareFilters() = with(filtersBinding) {
        // The panel's root has a parent once it has been set into filterView. So the sort options
        // and categories are set up only while it has none.
        if (root.parent == null) {
            viewBinding.filterView.setContent(root)
            eventModifiersSortLayout.setOptions(R.string.sort_by_popularity, R.string.sort_by_date)
            // The categories load in a coroutine tied to the view lifecycle, so it is cancelled if
            // the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { categoriesLayout.setCategories(categoryRepository.getCategoryTree(ItemType.EVENT)) }
        }
        modifiersConfirm.onClick {
            // Index 0 is the first option, popularity, and adds Weight(false). The date option
            // adds no sort modifier at all.
            val sort = listOfNotNull(ItemModifier.Sort.Weight(false).takeIf { eventModifiersSortLayout.checkedIndex == 0 })
            // Keeps any EventsByMinDays modifiers from the view model's defaults. For example,
            // popularity with two categories checked sends Weight(false), then those default
            // modifiers, then the two category modifiers.
            viewModel.loadWithModifiers(sort + viewModel.defaultModifiers.filterIsInstance<ItemModifier.Sort.EventsByMinDays>() + categoriesLayout.checkedModifiers())
            viewBinding.filterView.collapse()
        }
        eventModifiersClearButton.onClick {
            categoriesLayout.clear()
            // Clearing puts the sort back on popularity and reloads with defaultModifiers exactly
            // as the view model gives them.
            eventModifiersSortLayout.checkedIndex = 0
            viewModel.loadWithModifiers(viewModel.defaultModifiers)
            viewBinding.filterView.collapse()
        }
    }
}
