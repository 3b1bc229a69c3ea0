/*
 * Runs the problem report form. It renders ReportProblemViewState from the view model, reacts to
 * one-off ReportProblemViewEffects, and forwards taps on the category, photo, location and send
 * controls to the view model. Sending validates the form locally and shows any errors; only a
 * problem with no errors goes to the view model. Form errors the view model reports come back as
 * an effect and are shown in the same places.
 */
package pl.norririo.treespot.featureReportProblem

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaredrummler.materialspinner.MaterialSpinner
import java.util.Locale
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.bundle.BundleReader
import pl.norririo.library.reportProblemEngineLibrary.model.Category
import pl.norririo.library.reportProblemEngineLibrary.model.FormError
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.featureReportProblem.databinding.FragmentReportProblemBinding
import pl.norririo.treespot.featureReportProblem.dialog.ReportSentDialog
import pl.norririo.treespot.featureReportProblem.photo.PhotoPickerType
import pl.norririo.treespot.featureReportProblem.viewData.ReportProblemViewEffect
import pl.norririo.treespot.featureReportProblem.viewData.ReportProblemViewState

/**
 * The report-a-problem form, the start of feature_report_problem. The fields it requires come
 * from its arguments (BundleReader); the server checks the report again when it arrives.
 */
class ReportProblemFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentReportProblemBinding.inflate(layoutInflater) }

    /**
     * Kept in the store of the feature_report_problem graph, where the map picker finds it.
     */
    private val viewModel by createViewModelLazy(
        ReportProblemViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_report_problem).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Observers and listeners are set up here, once the view exists and its state is restored.
     * They are tied to viewLifecycleOwner, so they stop when the view is destroyed. loadCategories
     * runs each time the view is rebuilt.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.viewEffectLiveData.observeEvent(viewLifecycleOwner, ::handleEffect)
        viewModel.loadCategories()

        with(viewBinding) {
            tryAgainLoadCategories.onClick { viewModel.reloadCategories() }
            // The spinner position is mapped through the current state's parentCategories, the
            // list renderView shows. With no state yet, null is selected.
            parentCategories.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { _, position, _, _ ->
                viewModel.selectParentCategory(viewModel.viewStateLiveData.value?.parentCategories?.get(position))
            })
            // Positions are mapped through shownChildren rather than the full list, because the
            // spinner holds only the selected parent's children; position 0 picks the first child
            // whose parentId matches.
            childCategories.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { _, position, _, _ ->
                viewModel.selectChildCategory(viewModel.viewStateLiveData.value?.let(::shownChildren)?.get(position))
            })
            takePhoto.onClick { viewModel.takePhoto() }
            fromGallery.onClick { viewModel.openPhotoPicker(this@ReportProblemFragment, PhotoPickerType.GALLERY) }
            removePhoto.onClick { viewModel.removePhoto() }
            myLocation.onClick { viewModel.loadMyLocation() }
            lastLocation.onClick { viewModel.loadLastLocation() }
            pickOnMap.onClick { findNavController().navigate(R.id.selectProblemMapFragment) }
            sendProblem.onClick { send() }
            bottomAppBar.prepareColor()
            bottomAppBar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.reports_map -> findNavController().navigate(R.id.reportsMapFragment)
                    R.id.report_rules -> showRules()
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
        }
    }

    /**
     * The camera and gallery pickers are started from this fragment, so their results arrive here
     * and go to the view model unchanged.
     */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onPhotoPickerResult(requestCode, resultCode, data)
    }

    /**
     * Keeps only the children of the selected parent; with no parent selected the list is empty.
     * Example: with parent 3 selected, only children whose parentId is 3 remain.
     */
    private fun shownChildren(state: ReportProblemViewState) =
        state.childCategories.filter { state.selectedParentCategory != null && it.parentId == state.selectedParentCategory.id }

    private fun renderView(state: ReportProblemViewState) = with(viewBinding) {
        categoriesProgress.setVisibilityBoolean(state.isLoadingCategories)
        errorLayout.setVisibilityBoolean(state.showCategoriesError)
        categoryLayout.setVisibilityBoolean(state.showCategoriesSuccess)
        parentCategories.showCategories(state.parentCategories, state.selectedParentCategory)
        val children = shownChildren(state)
        // The subcategory row stays hidden when the chosen parent has no children.
        subcategoryLayout.setVisibilityBoolean(state.showCategoriesSuccess && children.isNotEmpty())
        childCategories.showCategories(children, state.selectedChildCategory)

        addPhotoLayout.setVisibilityBoolean(state.photo == null)
        photoLayout.setVisibilityBoolean(state.photo != null)
        (state.photo as? Photo.Url)?.takeIf { it != reportPhoto.tag }?.let {
            reportPhoto.setImageBitmap(BitmapFactory.decodeFile(it.url))
            reportPhoto.tag = it
        }
        // the engine writes every photo to one file: a removed photo's tag must not hide the next one
        if (state.photo == null) reportPhoto.tag = null

        // Locale.US keeps the decimal separator a dot, with five places each; for example,
        // 52.229676, 21.012229 shows as 52.22968, 21.01223.
        locationCoordinates.text = state.location?.let { "%.5f, %.5f".format(Locale.US, it.latitude, it.longitude) }
            ?: getString(R.string.report_no_location)

        sendingProgress.setVisibilityBoolean(state.isSendingProblem)
        // The send button is disabled while a send is running, so a second tap cannot start
        // another one.
        sendProblem.isEnabled = !state.isSendingProblem
    }

    private fun MaterialSpinner.showCategories(categories: List<Category>, selected: Category?) {
        val names = categories.map { it.name }
        // Items are replaced only when the names differ, so a render with unchanged categories
        // leaves the spinner as it is.
        if (getItems<String>() != names) setItems(names)
        // A selection that is not in the list, null included, gives -1 from indexOf and leaves the
        // spinner's current index as it is.
        categories.indexOf(selected).takeIf { it >= 0 }?.let { selectedIndex = it }
    }

    private fun send() {
        val problem = with(viewBinding) {
            viewModel.createProblem(problemName.text.toString(), problemDescription.text.toString(), emailAdress.text.toString())
        }
        // With no arguments, an empty Bundle is read.
        val errors = problem.validate(BundleReader(arguments ?: Bundle()), resources)
        showFormErrors(errors)
        if (errors.isEmpty()) viewModel.sendProblem(problem)
    }

    private fun showFormErrors(errors: List<FormError>) = with(viewBinding) {
        // Every error place is cleared first, so errors fixed since the last attempt disappear;
        // with an empty list the form ends up clear.
        listOf(problemNameLayout, problemDescriptionLayout, emailAdressLayout).forEach { it.error = null }
        hideView(emptyCategoryError, emptyLocationError, problemPhotoError)
        fun TextView.show(error: FormError) {
            text = error.message
            showView()
        }
        // Each error goes to the place it concerns: Photo and Upload share the photo error text,
        // and UserName and Phone show as toasts. A later error of the same kind replaces an
        // earlier one in that place.
        errors.forEach { error ->
            when (error) {
                is FormError.CategoryId -> emptyCategoryError.show(error)
                is FormError.Position -> emptyLocationError.show(error)
                is FormError.Photo, is FormError.Upload -> problemPhotoError.show(error)
                is FormError.Description -> problemDescriptionLayout.error = error.message
                is FormError.Email -> emailAdressLayout.error = error.message
                is FormError.BugName -> problemNameLayout.error = error.message
                is FormError.UserName, is FormError.Phone -> toast(error.message)
            }
        }
    }

    private fun handleEffect(effect: ReportProblemViewEffect) {
        when (effect) {
            // The camera opens only when the view model sends this effect after takePhoto, and the
            // picker is started from this fragment.
            ReportProblemViewEffect.OpenCamera -> viewModel.openPhotoPicker(this, PhotoPickerType.CAMERA)
            ReportProblemViewEffect.NoCameraPermission -> requireContext().toast(R.string.report_no_camera_permission)
            ReportProblemViewEffect.NoLocationPermission -> requireContext().toast(R.string.report_no_location_permission)
            ReportProblemViewEffect.CannotLoadLocation -> requireContext().toast(R.string.report_cannot_load_location)
            ReportProblemViewEffect.SentSuccessfully -> ReportSentDialog.create().show(childFragmentManager, SENT_DIALOG)
            is ReportProblemViewEffect.FormErrors -> showFormErrors(effect.errors.toFormErrors())
            ReportProblemViewEffect.SendingError -> requireContext().toast(R.string.report_sending_error)
            ReportProblemViewEffect.Unauthorized -> requireContext().toast(R.string.report_unauthorized)
        }
    }

    private fun showRules() {
        // The view's lifecycle scope cancels the request if the view is destroyed before the rules
        // arrive.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any exception from getRules ends the coroutine with a toast, and no dialog is shown.
            val rules = try {
                viewModel.getRules()
            } catch (e: Exception) {
                return@launch requireContext().toast(R.string.report_rules_error)
            }
            // The message joins the content, if there is one, and each agreement with a blank line
            // between them; content A and one agreement B give A, a blank line, then B. A missing
            // title falls back to report_rules.
            AlertDialog.Builder(requireContext())
                .setTitle(rules.title ?: getString(R.string.report_rules))
                .setMessage((listOfNotNull(rules.content) + rules.agreements.orEmpty()).joinToString("\n\n"))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    companion object {
        /**
         * The tag under which the sent-report dialog is added to the child fragment manager.
         */
        const val SENT_DIALOG = "REPORT_SENT"
    }
}
