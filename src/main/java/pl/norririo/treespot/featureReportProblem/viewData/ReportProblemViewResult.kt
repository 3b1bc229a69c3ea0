/*
 * Each result builds the next ReportProblemViewState from the last one in toViewState, using copy
 * so only the fields for that event change and everything else carries over. The three category
 * results always set the loading, success and error flags together, leaving exactly one of them
 * true. The selection, photo, location and sending results each change one field and never touch
 * the category flags.
 */
package pl.norririo.treespot.featureReportProblem.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.model.Category

sealed class ReportProblemViewResult : ViewResult<ReportProblemViewState> {
    object LoadingCategories : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                isLoadingCategories = true,
                showCategoriesSuccess = false,
                showCategoriesError = false
            )
        }
    }

    object ErrorCategories : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                isLoadingCategories = false,
                showCategoriesSuccess = false,
                showCategoriesError = true
            )
        }
    }

    /**
     * Splits one flat list by parentId: a category with a null parentId becomes a parent and any
     * other becomes a child, keeping list order. Given A (parentId null) and B (parentId = A's
     * id), parents are [A] and children are [B]. Children of all parents land in one list, and
     * earlier selections are kept.
     */
    class LoadedCategories(private val categories: List<Category>) : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                isLoadingCategories = false,
                showCategoriesSuccess = true,
                showCategoriesError = false,
                parentCategories = categories.filter { it.parentId == null },
                childCategories = categories.filter { it.parentId != null }
            )
        }
    }

    /**
     * Passing null clears the parent choice; the child selection is not touched, so a child picked
     * earlier stays set after the parent changes.
     */
    class SelectedParentCategory(private val category: Category?) : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                selectedParentCategory = category
            )
        }
    }

    class SelectedChildCategory(private val category: Category?) : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                selectedChildCategory = category
            )
        }
    }

    /**
     * Replaces any photo already held, so the state keeps at most one.
     */
    class AddPhoto(private val photo: Photo) : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                photo = photo
            )
        }
    }

    object RemovePhoto : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                photo = null
            )
        }
    }

    /**
     * Overwrites the previous location; no result here sets it back to null.
     */
    class AddLocation(private val location: LatLng) : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                location = location
            )
        }
    }

    object SendingProblem : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                isSendingProblem = true
            )
        }
    }

    object StopSendingProblem : ReportProblemViewResult() {
        override fun toViewState(lastState: ReportProblemViewState): ReportProblemViewState {
            return lastState.copy(
                isSendingProblem = false
            )
        }
    }
}
