/*
 * Holds everything the report-problem screen shows as an immutable snapshot, which
 * ReportProblemViewResult replaces through copy. The defaults describe the starting screen: no
 * categories loaded, nothing selected, no photo or location, and no send in progress.
 */
package pl.norririo.treespot.featureReportProblem.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.model.Category

data class ReportProblemViewState(
    val isLoadingCategories: Boolean = false,
    val showCategoriesSuccess: Boolean = false,
    val showCategoriesError: Boolean = false,
    val parentCategories: List<Category> = emptyList(),
    val selectedParentCategory: Category? = null,
    val childCategories: List<Category> = emptyList(),
    val selectedChildCategory: Category? = null,
    val photo: Photo? = null,
    val location: LatLng? = null,
    val isSendingProblem: Boolean = false
)
