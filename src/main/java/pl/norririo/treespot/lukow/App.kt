/*
 * Sets up the app's dependency injection and background work when the process starts. onCreate
 * stores the context for the resident card and fetches the permissions instance. It then stops any
 * running Koin, starts Koin with appModules and initializes WorkManager if it is not yet
 * initialized. appModules joins the modules of each application component with the shared
 * networking, repository and screen modules and with appModule. appModule binds the home and
 * survey view models, push handling, reviews, logging and the background task executor. The same
 * components list feeds both the Koin modules and BackgroundTaskExecutor.
 */
package pl.norririo.treespot.lukow

import androidx.work.Configuration
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.framework.core_treespot_framework.backgroundTask.BackgroundTaskExecutor
import pl.norririo.framework.core_treespot_framework.component.ApplicationComponent
import pl.norririo.framework.core_treespot_framework.configuration.RetrofitModule
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespotRatingRepository.TreespotRatingRepositoryModule
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.framework.wasteCollectionRepository.WasteCollectionRepositoryModule
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider
import pl.norririo.library.mapButtonsLibrary.MapButtonsModule
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePush.firebase.FirebasePushTransport
import pl.norririo.library.coroutinePush.pushManager.PushManager
import pl.norririo.library.logs.ApplicationLoggers
import pl.norririo.library.logs.LoggerFactory
import pl.norririo.library.logs.logService.console.ConsoleLogService
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.searchLibrary.GlobalSearch
import pl.norririo.multiplatform.lukow.configuration.NetworkingModule
import pl.norririo.treespot.commonModel.model.AppRepositoryModule
import pl.norririo.treespot.commonModel.screenSearch.ScreenSearchSource
import pl.norririo.treespot.featureReportProblem.moduleConfiguration.ReportProblemComponent
import pl.norririo.treespot.featureSettings.SubscribeHelper
import pl.norririo.treespot.featureSettings.moduleConfiguration.SettingsComponent
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule
import pl.norririo.treespot.guideCommon.GuideRepositoryModule
import pl.norririo.treespot.guideCommon.search.source.ItemSearchSource
import pl.norririo.treespot.guideModel.survey.SurveyApi
import pl.norririo.treespot.guideModel.survey.SurveyListViewModel
import pl.norririo.treespot.lukow.push.AppPushListener
import pl.norririo.treespot.lukow.ui.guide.GuideScreensModule
import pl.norririo.treespot.lukow.ui.guide.trip.TripScreensModule
import pl.norririo.treespot.lukow.ui.home.HomeViewModel
import pl.norririo.treespot.residentCard.moduleConfiguration.ResidentCardComponent
import pl.norririo.treespot.residentCard.moduleConfiguration.ResidentCardContextInitializator
import retrofit2.Retrofit

/**
 * The city guide: its components and the Koin modules of all its parts, started once.
 */
class App : TreespotApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before startKoin, which builds the createdAtStart singletons during that call.
        ResidentCardContextInitializator.appContext = this
        CoroutinePermissions.getInstance()
        // Clears a Koin already started in this process, since startKoin throws if one is already
        // running.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        // There is no manifest merger here to start WorkManager: the app does (its workers use Koin).
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
    }

    companion object {
        /**
         * Passed to TreespotRatingRepositoryModule.
         */
        const val RATING_SALT = "guide-ratings-salt"

        /**
         * This is a getter: each read builds a new list of the same four components.
         */
        val components: List<ApplicationComponent>
            get() = listOf(DatabaseComponent, ResidentCardComponent, ReportProblemComponent, SettingsComponent)

        private val appModule = module {
            // Each HomeViewModel gets three injected values and a new GlobalSearch over articles,
            // places, trips and screens.
            viewModel {
                HomeViewModel(
                    get(), get(), get(),
                    GlobalSearch(
                        listOf(
                            ItemSearchSource.Factory(ItemType.ARTICLE),
                            ItemSearchSource.Factory(ItemType.PLACE),
                            ItemSearchSource.Factory(ItemType.TRIP),
                            ScreenSearchSource.Factory(),
                        ),
                    ),
                )
            }
            // Needs a Retrofit binding from another module in appModules.
            single { get<Retrofit>().create(SurveyApi::class.java) }
            viewModel { SurveyListViewModel(get()) }
            // A single transport, shared by PushManager and by any other
            // get<FirebasePushTransport>().
            single { FirebasePushTransport() }
            // Made at the start, so pushes reach the listener from any start of the app.
            single(createdAtStart = true) { PushManager(androidContext(), get<FirebasePushTransport>(), AppPushListener()) }
            single { SubscribeHelper(get()) }
            single { ReviewFactory(androidContext()) }
            // Any get<Logger>() receives the console logger named "residentCard".
            single<Logger> { ApplicationLoggers(LoggerFactory(logService = ConsoleLogService)).getLogger("residentCard") }
            // Gets the same components list as appModules, plus one injected value.
            single { BackgroundTaskExecutor(components, get()) }
        }

        /**
         * Also a getter: each read calls every module factory again. Component modules come first
         * in the list and appModule comes last.
         */
        val appModules: List<Module>
            get() = components.flatMap { it.getModules() } + listOf(
            RetrofitModule(),
            NetworkingModule(HttpFactorySettingsProvider()),
            MapButtonsModule.module,
            WeatherModule.module,
            GuideRepositoryModule.module,
            AppRepositoryModule.module,
            WasteCollectionRepositoryModule.module,
            GuideScreensModule.module,
            TripScreensModule.module,
            TreespotRatingRepositoryModule(RATING_SALT),
            appModule,
        )
    }
}
