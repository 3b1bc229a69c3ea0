/*
 * Runs the report form. Each user action posts a ReportProblemViewResult, which is folded into the
 * current view state, or an effect event that the screen handles once. Categories, location and
 * sending run in the view model's coroutines. A photo goes from the picker through resizing into
 * the state as a Photo.Url. The category, photo and location stay in the state until createProblem
 * reads them back. Its report then goes to sendProblem, which ends the sending state before it
 * posts the outcome as an effect.
 */
package pl.norririo.treespot.featureReportProblem

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_utils_library.location.toLatLng
import pl.norririo.library.coroutineLocation.provider.LocationCache
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.configuration.Utils
import pl.norririo.library.reportProblemEngineLibrary.model.ApiRules
import pl.norririo.library.reportProblemEngineLibrary.model.Category
import pl.norririo.library.reportProblemEngineLibrary.model.ReportedProblem
import pl.norririo.library.reportProblemEngineLibrary.network.ReportProblemEngine
import pl.norririo.treespot.featureReportProblem.photo.EasyImagePhotoPicker
import pl.norririo.treespot.featureReportProblem.photo.PhotoPickerType
import pl.norririo.treespot.featureReportProblem.viewData.ReportProblemViewEffect
import pl.norririo.treespot.featureReportProblem.viewData.ReportProblemViewResult
import pl.norririo.treespot.featureReportProblem.viewData.ReportProblemViewState
import retrofit2.HttpException

/**
 * The report-a-problem form: its categories, photo and location, and sending the report. Results
 * fold into the view state on the main thread; effects are shown once.
 */
class ReportProblemViewModel(
    private val engine: ReportProblemEngine,
    private val permissions: CoroutinePermissions,
    private val photoPicker: EasyImagePhotoPicker
) : BaseCoroutineViewModel() {

    /**
     * Guards loadCategories through executeOnce under one key; reloadCategories does not go
     * through it.
     */
    private val functionBlock = LoggingFunctionBlock()

    private val mutableViewStateLiveData = MutableLiveData(ReportProblemViewState())
    val viewStateLiveData: LiveData<ReportProblemViewState> = mutableViewStateLiveData

    private val mutableViewEffectLiveData = MutableLiveData<LifecycledObject<ReportProblemViewEffect>>()
    val viewEffectLiveData: LiveData<LifecycledObject<ReportProblemViewEffect>> = mutableViewEffectLiveData

    private fun post(result: ReportProblemViewResult) {
        // Sets value, which LiveData allows on the main thread only, so every caller must run
        // there. When there is no state yet, a fresh default is used before the result is folded
        // in.
        mutableViewStateLiveData.value = result.toViewState(mutableViewStateLiveData.value ?: ReportProblemViewState())
    }

    private fun effect(effect: ReportProblemViewEffect) = mutableViewEffectLiveData.postEvent(effect)

    fun loadCategories() = functionBlock.executeOnce("loadCategories") { reloadCategories() }

    fun reloadCategories() {
        // Loading is posted before the coroutine starts, so the screen shows it at once. Any
        // Exception from getCategories becomes ErrorCategories instead of reaching the caller.
        post(ReportProblemViewResult.LoadingCategories)
        launch {
            post(
                try {
                    ReportProblemViewResult.LoadedCategories(engine.getCategories())
                } catch (e: Exception) {
                    ReportProblemViewResult.ErrorCategories
                }
            )
        }
    }

    /**
     * A new parent also picks its first subcategory, if it has any.
     */
    fun selectParentCategory(category: Category?) {
        post(ReportProblemViewResult.SelectedParentCategory(category))
        // Read after the first post, so it sees the state that the parent result produced. A null
        // parent, or a parent that no child matches, posts a null child.
        val children = viewStateLiveData.value?.childCategories.orEmpty()
        post(ReportProblemViewResult.SelectedChildCategory(children.firstOrNull { category != null && it.parentId == category.id }))
    }

    fun selectChildCategory(category: Category?) = post(ReportProblemViewResult.SelectedChildCategory(category))

    suspend fun getRules(): ApiRules = engine.getRules()

    fun takePhoto() {
        launch {
            // The effect either asks the screen to open the camera or reports the refusal; the
            // picker itself is opened by openPhotoPicker.
            effect(
                if (permissions.request(Manifest.permission.CAMERA)) ReportProblemViewEffect.OpenCamera
                else ReportProblemViewEffect.NoCameraPermission
            )
        }
    }

    fun openPhotoPicker(fragment: Fragment, type: PhotoPickerType) = photoPicker.open(fragment, type)

    /**
     * Takes the photo of a camera or gallery answer, scaled down for sending; the state keeps the
     * scaled file's path as the photo's URL.
     */
    fun onPhotoPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Null for another request's answer, a cancelled one or one with no photo; in that case
        // nothing changes.
        val file = photoPicker.handleActivityResult(requestCode, resultCode, data) ?: return
        launch {
            // Resizing works on files, so it runs on the IO dispatcher. If resizeImage gives null,
            // nothing is posted and any earlier photo stays.
            withContext(DispatcherProvider.IO) { Utils.resizeImage(file) }
                ?.let { post(ReportProblemViewResult.AddPhoto(Photo.Url(it))) }
        }
    }

    fun removePhoto() = post(ReportProblemViewResult.RemovePhoto)

    /**
     * The device's position now, once the user allows it.
     */
    fun loadMyLocation() {
        launch {
            if (permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The cache is refreshed first, so getLastCachedLocation returns a new fix instead
                // of an older one.
                LocationCache.refresh(TreespotApplication.application)
                addLocation(getLastCachedLocation())
            } else {
                effect(ReportProblemViewEffect.NoLocationPermission)
            }
        }
    }

    /**
     * The last position the app knew, even from an earlier run.
     */
    fun loadLastLocation() = addLocation(getLastSavedLocation())

    private fun addLocation(location: LocationState) {
        // Any state other than Success ends as the CannotLoadLocation effect and leaves the
        // state's location as it was.
        if (location is LocationState.Success) addPosition(location.location.toLatLng())
        else effect(ReportProblemViewEffect.CannotLoadLocation)
    }

    fun addPosition(position: LatLng) = post(ReportProblemViewResult.AddLocation(position))

    /**
     * The report of the form's texts and the state's category, photo and location; the e-mail
     * address, when given, is where the city answers.
     */
    fun createProblem(bugName: String, description: String, email: String): ReportedProblem {
        val state = viewStateLiveData.value ?: ReportProblemViewState()
        // The child category wins over the parent, and the id is null when neither is set. A photo
        // of any kind other than Photo.Url gives no path. An empty address makes sendingEmail
        // false and any other address makes it true. userName and phoneNumber are always sent
        // empty.
        return ReportedProblem(
            selectedCategoryId = (state.selectedChildCategory ?: state.selectedParentCategory)?.id,
            userName = "",
            phoneNumber = "",
            bugName = bugName,
            bugDescription = description,
            bugPhotoPath = (state.photo as? Photo.Url)?.url,
            bugLocation = state.location,
            emailAddress = email,
            sendingEmail = email.isNotEmpty(),
            itemId = null
        )
    }

    fun sendProblem(problem: ReportedProblem) {
        post(ReportProblemViewResult.SendingProblem)
        launch {
            // HttpException is caught before the general Exception, so a 401 status maps to
            // Unauthorized. Any other status, any other Exception, or a response that is neither
            // ok nor carrying errors becomes SendingError.
            val effect = try {
                val response = engine.send(problem)
                when {
                    response.isOk() -> ReportProblemViewEffect.SentSuccessfully
                    response.isError() && response.errors != null -> ReportProblemViewEffect.FormErrors(response.errors)
                    else -> ReportProblemViewEffect.SendingError
                }
            } catch (e: HttpException) {
                if (e.code() == 401) ReportProblemViewEffect.Unauthorized else ReportProblemViewEffect.SendingError
            } catch (e: Exception) {
                ReportProblemViewEffect.SendingError
            }
            // The sending state ends before the effect is posted, after success and failure alike.
            post(ReportProblemViewResult.StopSendingProblem)
            effect(effect)
        }
    }
}
