/*
 * Shows a registered resident card and its reliefs, and turns button taps into calls on the card
 * model or on a port from the parent activity. The model is built from the card in the fragment
 * arguments. Its state flow drives renderState, which hides progress and error views before
 * showing the branch that matches. Its event flow drives resolveEvent, which reports a removed
 * card to the port. Collectors and click handlers are attached once the view state is restored, so
 * they belong to the current view.
 */
package pl.norririo.treespot.residentCard.register.registered

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.view_utils_library.evanesceView
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.multiplatform.lukow.feature.registeredCard.RegisteredCardEvent
import pl.norririo.multiplatform.lukow.feature.registeredCard.RegisteredCardState
import pl.norririo.treespot.residentCard.R
import pl.norririo.treespot.residentCard.databinding.FragmentRegisteredCardBinding
import pl.norririo.treespot.residentCard.databinding.RowReliefBinding
import pl.norririo.treespot.residentCard.register.RegisterCardPort
import pl.norririo.treespot.residentCard.register.extensions.getCard
import pl.norririo.treespot.residentCard.register.registered.reliefList.ReliefRow
import pl.norririo.treespot.residentCard.register.registered.reliefList.ReliefViewHolder

internal class RegisteredCardFragment : Fragment(R.layout.fragment_registered_card) {

    private val port by ParentActivityDelegate<RegisterCardPort>()

    /**
     * requireView throws when no view exists, so the binding may only be read while the fragment's
     * view is alive.
     */
    private val binding by lazyFragment {
        FragmentRegisteredCardBinding.bind(requireView())
    }

    /**
     * The fragment must be created with a card in its arguments, or the `!!` throws on first
     * access to the model. The model is scoped to this fragment, so a card registered later gets a
     * model of its own.
     */
    private val androidViewModel by viewModel<RegisteredCardAndroidViewModel>(
        parameters = { parametersOf(arguments?.getCard()!!) }
    )

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Each flow gets its own coroutine because collect suspends for as long as the flow keeps
        // emitting. Both coroutines are cancelled when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            androidViewModel.model.stateFlow.collect { renderState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            androidViewModel.model.eventFlow.collect { resolveEvent(it) }
        }

        binding.removeCardButton.onClick { androidViewModel.model.removeCard() }
        binding.openWasteCollectionButton.onClick { port.openWasteCollectionFeature() }
        binding.openReportProblemButton.onClick { port.openReportProblemFeature() }
        binding.errorButton.onClick { androidViewModel.model.tryAgain() }
        binding.reliefList.initialize(
            SimpleResHolderManager(R.layout.row_relief) { view ->
                ReliefViewHolder(RowReliefBinding.bind(view))
            },
            LinearLayoutManager(context)
        )
    }

    /**
     * Only CardRemoved is acted on; any other event is ignored.
     */
    private fun resolveEvent(event: RegisteredCardEvent) {
        if (event == RegisteredCardEvent.CardRemoved) port.cardRemoved()
    }

    private fun renderState(state: RegisteredCardState) = with(binding) {
        cardNumber.text = buildString {
            append("id ")
            append(state.card.cardNumber.asString())
            if (!state.card.isActive) append(" (${getString(R.string.inactive_f)})")
        }
        progress.hideView()
        errorButton.hideView()
        errorHeadline.hideView()
        println("New state $state")
        // The first true flag wins, so a state with both isSuccess and isLoading renders as
        // success. If no flag is set, the progress and error views stay hidden.
        when {
            state.isSuccess -> {
                reliefList.showView()
                reliefs.showView()
                binding.progress.hideView()
                reliefList.submitList(state.reliefs.map { ReliefRow(it) }.toMutableList())
            }
            state.isLoading -> {
                reliefList.evanesceView()
                reliefs.evanesceView()
                binding.progress.showView()
            }
            state.isError -> {
                binding.errorButton.showView()
                binding.errorHeadline.showView()
            }
        }
        // An inactive card overrides the branch above. For an inactive card that is loading, the
        // progress shown by the loading branch is hidden again, so only the card number with its
        // inactive suffix remains, plus the error views if the state is an error.
        if (!state.card.isActive) {
            reliefList.hideView()
            reliefs.hideView()
            progress.hideView()
        }
    }
}
