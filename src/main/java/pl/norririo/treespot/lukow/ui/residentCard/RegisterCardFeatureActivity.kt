/*
 * Hosts resident-card registration: it shows either a screen for a registered card or a form for
 * an unregistered one, reads NFC tag IDs and passes them to the view model as card numbers, and
 * shows error dialogs. The view model's state flow drives the progress indicator, and its event
 * flow drives screen changes and errors. The isNfcFeatureActive flag is set only by enableNfc and
 * disableNfc and is read in onResume. onPause always stops listening, so the flag is what lets
 * listening restart when the activity returns.
 */
package pl.norririo.treespot.lukow.ui.residentCard

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setTopPadding
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.view_utils_library.insets.Insets
import pl.norririo.library.view_utils_library.insets.InsetsProvider
import pl.norririo.library.view_utils_library.insets.ViewInsetsProvider
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardEvent
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardState
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDKError
import pl.norririo.multiplatform.lukow.sdk.card.CardNumber
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.residentCard.databinding.ActivityRegisterCardBinding
import pl.norririo.treespot.residentCard.nfc.NfcFacade
import pl.norririo.treespot.residentCard.nfc.supportCheck.NfcSupportResult
import pl.norririo.treespot.residentCard.register.RegisterCardAndroidViewModel
import pl.norririo.treespot.residentCard.register.RegisterCardPort
import pl.norririo.treespot.residentCard.register.error.ErrorButton
import pl.norririo.treespot.residentCard.register.error.ErrorData
import pl.norririo.treespot.residentCard.register.error.ErrorDialog
import pl.norririo.treespot.residentCard.register.extensions.putCard
import pl.norririo.treespot.residentCard.register.notRegistered.NfcReceiver
import pl.norririo.treespot.residentCard.register.notRegistered.NfcStatePort
import pl.norririo.treespot.residentCard.register.notRegistered.NotRegisteredCardFragment
import pl.norririo.treespot.residentCard.register.registered.RegisteredCardFragment

/**
 * Its layout is set through the constructor's layout id. The overrides at the end answer the
 * implemented ports by passing calls to app navigation, the NFC facade or the screen switch.
 */
class RegisterCardFeatureActivity :
    AppCompatActivity(R.layout.activity_register_card),
    RegisterCardPort,
    NfcStatePort,
    InsetsProvider {

    /**
     * True only while the form screen wants tags. onResume reads it to decide whether to restart
     * listening that onPause stopped.
     */
    private var isNfcFeatureActive: Boolean = false

    private val appNavigation: AppNavigation by lazy {
        OutsideActivityAppNav(this) {}
    }

    private val residentAccessRights: ResidentAccessRights by inject()

    private val binding: ActivityRegisterCardBinding by lazy {
        // Binds to the first child of the content view, so it must not be touched before
        // super.onCreate has inflated the layout.
        ActivityRegisterCardBinding.bind((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
    }

    private val nfcFacade: NfcFacade by lazy {
        NfcFacade(this)
    }

    internal val androidViewModel: RegisterCardAndroidViewModel by viewModel()
    private val viewInsetsProvider: ViewInsetsProvider by lazy {
        ViewInsetsProvider(binding.root)
    }
    private val logger: Logger by inject()
    private val registerCardErrorLogger by lazy {
        RegisterCardErrorLogger(logger)
    }

    /**
     * Exposes the same ViewInsetsProvider instance that onCreate observes, as LiveData.
     */
    override val insetsLiveData: LiveData<Insets> by lazy {
        viewInsetsProvider
    }
    /**
     * Used both when adding the form fragment and when checking, on an error, whether the form is
     * the current screen.
     */
    private val notRegisteredFragmentTag = "NotRegisteredTag"
    /**
     * Registered in onCreate and unregistered in onDestroy, so NFC on/off changes reach the view
     * model for the whole life of the activity.
     */
    private val nfcReceiver = NfcReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State and events are collected in separate coroutines so that a suspended event handler
        // never delays progress updates. Events wait for the resumed activity, the only state in
        // which NFC foreground dispatch may be switched.
        lifecycleScope.launchWhenCreated {
            androidViewModel.model.stateFlow.collect {
                renderViewState(it)
            }
        }
        lifecycleScope.launchWhenResumed {
            androidViewModel.model.eventFlow.collect {
                resolveEvent(it)
            }
        }
        // Every inset update pads the fragment container on all four sides.
        viewInsetsProvider.observe(this) { insets ->
            binding.fragmentContainer.setPadding(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom,
            )
        }
        // Each change in the NFC adapter state is forwarded so the view model can recompute what
        // it shows.
        nfcReceiver.register(this) {
            androidViewModel.nfcStateChanged()
        }
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.statusBarBackground.also {
                // The status bar background view is sized to the top inset and padded by the same
                // amount.
                it.layoutParams.height = insets.systemWindowInsetTop
            }.setTopPadding(insets.systemWindowInsetTop)
            binding.fragmentContainer.also {
                // The container's top margin also tracks the top inset. Reassigning layoutParams
                // makes the view lay itself out again with the new margin.
                val params = (it.layoutParams as ViewGroup.MarginLayoutParams)
                params.topMargin = insets.systemWindowInsetTop
                it.layoutParams = params
            }

            // Returned as received, so dispatch goes on with the same insets.
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nfcReceiver.unregister(this)
    }

    /**
     * Maps each one-off event from the view model to navigation, an error dialog or a toast.
     */
    internal suspend fun resolveEvent(event: RegisterCardEvent) {
        when (event) {
            is RegisterCardEvent.CardLoaded -> {
                goToRegisteredCardScreen(event)
            }

            is RegisterCardEvent.ErrorWhileLoadingCard -> {
                // Listening stops while the dialog is up, so a tag read during the error cannot
                // start another registration.
                disableNfc()
                val error = event.error
                registerCardErrorLogger.logError(error)
                // Retry resends the identification carried by the failed event.
                val button = ErrorButton {
                    androidViewModel.model.tryAgain(event.identification)
                }
                // Computed when the error arrives and captured by the close action below, so the
                // close action follows the screen shown at that moment.
                val isOnFormScreen =
                    supportFragmentManager.findFragmentByTag(notRegisteredFragmentTag) != null
                // Closing the error leaves the screen unless the registration form is shown, where
                // tags are read again
                val onCloseClick = {
                    if (!isOnFormScreen) {
                        finish()
                    } else {
                        enableNfc()
                    }
                }
                // The when is used as an expression, so each error type needs a branch. HTTP
                // errors build their content from the SDK error, and the rest use a generic title
                // with a fixed message and icon.
                val data: ErrorData = when (error) {
                    is ResidentCardSDKError.Http -> ErrorData.from(
                        error.error,
                        button,
                        onCloseClick
                    )


                    is ResidentCardSDKError.CannotConnectToServiceDiscovery -> {
                        ErrorData(
                            Text.String(getString(R.string.error_occurred)),
                            Text.String(getString(R.string.failed_to_connect)),
                            Photo.Resource(R.drawable.ic_bug),
                            button,
                            onCloseClick
                        )
                    }

                    // CardNotRegistered and EmptyResult show the same message.
                    ResidentCardSDKError.CardNotRegistered -> {
                        ErrorData(
                            Text.String(getString(R.string.error_occurred)),
                            Text.String(getString(R.string.no_card_information)),
                            Photo.Resource(R.drawable.ic_bug),
                            button,
                            onCloseClick
                        )
                    }

                    ResidentCardSDKError.EmptyResult -> {
                        ErrorData(
                            Text.String(getString(R.string.error_occurred)),
                            Text.String(getString(R.string.no_card_information)),
                            Photo.Resource(R.drawable.ic_bug),
                            button,
                            onCloseClick
                        )
                    }
                }
                ErrorDialog().show(this@RegisterCardFeatureActivity, data)
            }

            // With no stored number, the user lands on the form, where NFC is enabled.
            RegisterCardEvent.NoNumberInStorage -> {
                goToNotRegisteredCardScreen()
            }

            RegisterCardEvent.CardBarCodeCannotBeEmpty -> {
                toast(getString(R.string.card_number_field_cannot_be_empty))
            }
        }
    }

    /**
     * Turns off tag reading, then replaces whatever is in the container. The card travels in the
     * arguments bundle, and the fragment is given by class so the fragment manager creates it.
     */
    private fun goToRegisteredCardScreen(event: RegisterCardEvent.CardLoaded) {
        disableNfc()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                RegisteredCardFragment::class.java,
                Bundle().putCard(event.card)
            ).commit()
    }

    /**
     * Enables NFC before showing the form. The tag is what the error handler looks up.
     */
    private fun goToNotRegisteredCardScreen() {
        enableNfc()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                NotRegisteredCardFragment(),
                notRegisteredFragmentTag
            ).commit()
    }

    internal fun renderViewState(state: RegisterCardState) {
        // Always hidden first, so a state with isLoading false clears any spinner left from an
        // earlier state.
        binding.progress.hideView()
        if (state.isLoading) {
            binding.progress.showView()
        }
    }

    /**
     * Restarts listening only if the current screen asked for NFC.
     */
    override fun onResume() {
        super.onResume()
        if (isNfcFeatureActive) {
            nfcFacade.startListening()
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs whatever the flag says; the flag stays as it was so onResume can restore listening.
        nfcFacade.stopListening()
    }

    /**
     * Sets the flag and starts listening at once. onResume repeats the start after each pause.
     */
    private fun enableNfc() {
        isNfcFeatureActive = true
        nfcFacade.startListening()
    }

    private fun disableNfc() {
        isNfcFeatureActive = false
        nfcFacade.stopListening()
    }

    override fun onNewIntent(intent: Intent) {
        // Intents other than a discovered tag (by any of the actions the listener asks for) are
        // passed to super, and no card number is registered from them.
        if (intent.action !in listOf(NfcAdapter.ACTION_TAG_DISCOVERED, NfcAdapter.ACTION_TECH_DISCOVERED, NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            super.onNewIntent(intent)
            return
        }
        // If no tag ID can be read or converted, the intent is dropped. Otherwise the number is
        // registered as the toString text of the big integer.
        nfcFacade.readTagId(intent)?.toBigInt(true)?.let { bigInt ->
            androidViewModel.model.registerCardNumber(CardNumber(bigInt.toString()))
        }
    }

    /**
     * Returns to the form, which also turns tag reading back on.
     */
    override fun cardRemoved() {
        goToNotRegisteredCardScreen()
    }

    override fun openWasteCollectionFeature() {
        appNavigation.openWasteCollection()
    }

    /**
     * Answers with the facade's NFC support check, made anew on each call.
     */
    override fun getState(): NfcSupportResult {
        return nfcFacade.checkSupport()
    }

    override fun openReportProblemFeature() {
        appNavigation.openReportProblem()
    }
}
