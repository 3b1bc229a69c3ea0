package pl.norririo.treespot.featureReportProblem.moduleConfiguration

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.featureReportProblem.ReportProblemViewModel
import pl.norririo.treespot.featureReportProblem.photo.EasyImagePhotoPicker

object ReportProblemModule {
    /**
     * Built once, so every invoke() returns this same module instance.
     */
    private val module: Module = module {
        viewModel {
            // The first argument is resolved from Koin; the photo picker is built from the Android
            // context given to Koin.
            ReportProblemViewModel(
                get(),
                CoroutinePermissions.getInstance(),
                EasyImagePhotoPicker(androidContext())
            )

        }
    }

    operator fun invoke(): Module = module
}
