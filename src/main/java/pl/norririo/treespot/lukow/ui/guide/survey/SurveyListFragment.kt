/*
 * Gets SurveyListViewModel from Koin, observes its view state and asks it to load the survey list.
 * A failing state shows a toast, and a successful one fills the list. Each row shows a title and
 * renders an HTML description in a web view. A row tap opens the survey detail through the
 * AppNavigationProvider of the parent activity.
 */
package pl.norririo.treespot.lukow.ui.guide.survey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomappbar.BottomAppBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.longToast
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.guideModel.survey.Survey
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.RowSurveyBinding
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

/**
 * The guide server's surveys; a survey's row opens its poll page.
 */
class SurveyListFragment : Fragment(R.layout.fragment_survey_list) {

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * Koin's viewModel delegate scopes this view model to the fragment itself.
     */
    private val viewModel: SurveyListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<BaseRecyclerView<Survey>>(R.id.survey_list).apply {
            initialize(SimpleResHolderManager(R.layout.row_survey, ::SurveyViewHolder), LinearLayoutManager(requireContext()))
            onRowClickedListener { appNavigationProvider.appNavigation.openSurveyDetail(it.id) }
        }
        view.findViewById<BottomAppBar>(R.id.bottom_app_bar).setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        prepareColor(view.findViewById(R.id.bottom_app_bar))
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { viewState ->
            when {
                viewState.isFailure -> longToast(R.string.error_occurred)
                viewState.isSuccess -> list.submitList(viewState.surveyList)
            }
        }
        // The load starts on every view creation, after the observer is attached.
        viewModel.loadSurveyList()
    }

    /**
     * SimpleResHolderManager builds these holders from row_survey through the constructor
     * reference.
     */
    private class SurveyViewHolder(itemView: View) : BaseViewHolder<Survey>(itemView) {
        private val binding = RowSurveyBinding.bind(itemView)

        override fun bind(position: Int, entity: Survey) {
            binding.itemName.text = entity.title
            // Each row renders its description into its own web view, using the app's web view
            // settings.
            HtmlDescription(entity.description).loadToWebView(binding.itemDescription, ApplicationSettings.webViewSettings)
        }
    }
}
