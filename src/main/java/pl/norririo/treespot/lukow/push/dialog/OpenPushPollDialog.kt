/*
 * Shows a dialog for a survey push notification, loading the survey list through a view model
 * shared with the host activity. Each view state from the list is rendered: loading shows
 * progress, failure hides it, and success shows the matching survey's title. On success the open
 * button is enabled, and it navigates to that survey's detail. The dialog must be built with
 * create(), because showSuccess reads the item id from its arguments with a non-null assertion.
 */
package pl.norririo.treespot.lukow.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.guideModel.survey.SurveyListViewState
import pl.norririo.treespot.lukow.databinding.DialogOpenPushBinding

class OpenPushPollDialog : DialogFragment() {

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * A getter, so the navigation is read from the provider on each access rather than cached.
     */
    private val navigation get() = appNavigationProvider.appNavigation
    private val viewBinding by lazyFragment { DialogOpenPushBinding.inflate(layoutInflater) }
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so its list state is
     * shared with that activity's other fragments.
     */
    private val viewModel: SurveyListViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        with(viewModel){
            // The observer is tied to viewLifecycleOwner and registered before loadSurveyList, so
            // states emitted by the load reach renderView.
            viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
            loadSurveyList()
        }

        viewBinding.apply {
            closeButton.onClick { dismiss() }
        }
    }

    private fun renderView(
        viewState: SurveyListViewState
    ) {
        // Loading is checked before failure and success; if no flag is set, the views are left
        // unchanged.
        when {
            viewState.isLoading -> showLoading()
            viewState.isFailure -> showError()
            viewState.isSuccess -> viewState.showSuccess()
        }
    }

    private fun showLoading() {
        viewBinding.apply {
            loadingDatabase.showView()
            databaseInfo.showView()
            openDetail.isEnabled = false
        }
    }

    private fun showError() {
        viewBinding.apply {
            loadingDatabase.hideView()
            databaseInfo.hideView()
            openDetail.isEnabled = false
        }
    }

    private fun SurveyListViewState.showSuccess() {
        viewBinding.apply {
            loadingDatabase.hideView()
            databaseInfo.hideView()
            openDetail.isEnabled = true
            // Throws NullPointerException when the arguments or the stored id are missing.
            val itemId = arguments?.getItemId()!!
            // When no survey has this id, the text is set to null.
            notificationText.text =
                surveyList.firstOrNull { it.id == itemId.rawValue }?.title

            openDetail.onClick {
                navigation.openSurveyDetail(itemId.rawValue)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Keeping the id in arguments lets it survive fragment recreation.
         */
        fun create(itemId: ItemId): OpenPushPollDialog {
            return OpenPushPollDialog().apply {
                arguments = Bundle()
                    .apply {
                        putItemId(itemId)
                    }
            }
        }
    }
}
