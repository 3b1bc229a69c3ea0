/*
 * Declares the Koin graph for the report-problem feature. It registers a single
 * ReportProblemEngine built on the Retrofit instance resolved from the graph, a single
 * network-backed ReportsRepository, and the feature's ViewModel.
 */
package pl.norririo.treespot.featureReportProblem.moduleConfiguration

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.reportProblemEngineLibrary.network.ReportProblemEngine
import pl.norririo.treespot.featureReportProblem.ReportProblemViewModel
import pl.norririo.treespot.featureReportProblem.photo.EasyImagePhotoPicker
import pl.norririo.treespot.featureReportProblem.repository.NetworkReportsRepository
import pl.norririo.treespot.featureReportProblem.repository.ReportsRepository
import retrofit2.Retrofit

object ReportProblemModule {
    /**
     * Built once, when the object is first initialized, and then reused by every invoke call.
     */
    private val module: Module = module {
        single { ReportProblemEngine(get<Retrofit>()) }
        single<ReportsRepository> { NetworkReportsRepository(get()) }
        // The permission helper and the photo picker are not resolved from Koin; they are created
        // in place. The picker is given the Android context that Koin holds.
        viewModel {
            ReportProblemViewModel(
                get(),
                CoroutinePermissions.getInstance(),
                EasyImagePhotoPicker(androidContext())
            )

        }
    }

    /**
     * ReportProblemModule() returns the stored module and does not build a fresh copy.
     */
    operator fun invoke(): Module = module
}
