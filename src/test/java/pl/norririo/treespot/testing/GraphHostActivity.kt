package pl.norririo.treespot.testing

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.treespot_database.DatabaseComponent
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import stubs.GuideServer

/**
 * Hosts navigation graphs of the app the way AppActivity does, and keeps the calls its screens
 * make to the app's navigation.
 */
class GraphHostActivity : FragmentActivity(), AppNavigationProvider {

    val navigationCalls = mutableListOf<Pair<String, List<Any?>>>()

    override val appNavigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, method, args ->
        navigationCalls += method.name to args.orEmpty().toList()
        null
    } as AppNavigation

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment).navController

    /**
     * Adds a blank screen under the id of a destination that another part of the app holds, for a
     * test to see it opened.
     */
    fun addStandIn(destinationId: Int) = navController.graph.addDestination(
        FragmentNavigator.Destination(navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
            id = destinationId
            setClassName(Fragment::class.java.name)
        },
    )

    companion object {
        /**
         * Points the app at the guide server, fills the database from it, and
         * opens the first graph's start destination with the arguments; the other graphs are
         * reachable from it.
         */
        fun open(server: GuideServer, graphs: List<Int>, arguments: Bundle = Bundle()): GraphHostActivity {
            GuideTestApp.start(server)
            DatabaseComponent.initStartTasks(Bundle())
            val activity = Robolectric.buildActivity(GraphHostActivity::class.java).setup().get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val inflater = host.navController.navInflater
            val graph = inflater.inflate(graphs.first()).apply { graphs.drop(1).forEach { addDestination(inflater.inflate(it)) } }
            host.navController.setGraph(graph, arguments)
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
    }
}
