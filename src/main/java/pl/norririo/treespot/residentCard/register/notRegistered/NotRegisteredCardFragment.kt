/*
 * Shows the screen for a resident card that is not yet registered. The user can open web pages, or
 * send a card number or bar code typed into fields to the shared registration model.
 * onViewStateRestored starts two collectors on the view lifecycle scope: one renders the loading
 * state and the other reacts to events. It then wires the button clicks. The NFC hint text is
 * refreshed on every resume and whenever the view model emits an NFC state change.
 */
package pl.norririo.treespot.residentCard.register.notRegistered

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.openBrowser
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardState
import pl.norririo.multiplatform.lukow.sdk.card.CardBarCode
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.residentCard.R
import pl.norririo.treespot.residentCard.databinding.FragmentNotRegisteredCardBinding
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult
import pl.norririo.treespot.residentCard.register.RegisterCardAndroidViewEvent
import pl.norririo.treespot.residentCard.register.RegisterCardAndroidViewModel

class NotRegisteredCardFragment :
    Fragment(R.layout.fragment_not_registered_card) {

    /**
     * Bound lazily from requireView(), so it must not be read before the view exists, or
     * requireView throws.
     */
    private val binding by lazyFragment {
        FragmentNotRegisteredCardBinding.bind(requireView())
    }
    /**
     * Koin's sharedViewModel scopes this to the host activity, so sibling fragments see the same
     * state and events.
     */
    private val androidViewModel: RegisterCardAndroidViewModel by sharedViewModel()
    /**
     * Taken from the host activity; setupNfcDescription asks it for the current state on each call
     * instead of caching it.
     */
    private val nfcStatePort: NfcStatePort by ParentActivityDelegate()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Tied to viewLifecycleOwner, so the collector ends with the view and starts again for
        // each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            androidViewModel.model.stateFlow.collect { state ->
                renderViewState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            androidViewModel.eventFlow.collect { event ->
                resolveEvent(event)
            }
        }

        binding.registerButton.onClick {
            openBrowser(requireContext(), "https://resident-card.example/")

        }

        binding.regulationsButton.onClick {
            openBrowser(requireContext(), AppConstants.regulationsLkmUrl)
        }

        binding.registerCardNumberButton.onClick {
            // The field text is wrapped exactly as typed, untrimmed, and an empty field gives an
            // empty string.
            androidViewModel.model.registerCardNumber(CardNumber(binding.cardNumberField.text.toString()))
        }

        binding.registerCardBarCodeButton.onClick {
            androidViewModel.model.registerCardBarCode(CardBarCode(binding.cardBarCodeField.text.toString()))
        }
    }

    private fun resolveEvent(event: RegisterCardAndroidViewEvent) {
        println("Event arrived $event")
        when (event) {
            RegisterCardAndroidViewEvent.NfcStateChanged -> setupNfcDescription()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on resume picks up NFC being switched on or off while the screen was in the
        // background.
        setupNfcDescription()
    }

    private fun setupNfcDescription() {
        // Used as an expression, so every NfcSupportResult needs a branch; for example,
        // SUPPORTED_DISABLED shows the turn-on prompt.
        when (nfcStatePort.getState()) {
            NfcSupportResult.NOT_SUPPORTED -> getString(R.string.local_lukow_msg_nfc_unavailable)
            NfcSupportResult.SUPPORTED_ENABLED -> getString(R.string.local_lukow_msg_resident_card_connection_instructions)
            NfcSupportResult.SUPPORTED_DISABLED -> getString(R.string.local_lukow_msg_turn_on_nfc)
        }.also { binding.nfcCheckExplanation.setText(it) }
    }

    // Dims all content while loading
    private fun renderViewState(state: RegisterCardState) {
        // Only the root's direct children change alpha, and nested views fade with their parent;
        // alpha alone does not block clicks.
        if (state.isLoading) {
            for (index in 0 until binding.root.childCount) {
                val view = binding.root.getChildAt(index)
                view.alpha = 0.3f
            }
        } else {
            for (index in 0 until binding.root.childCount) {
                val view = binding.root.getChildAt(index)
                view.alpha = 1f
            }
        }
    }


}
