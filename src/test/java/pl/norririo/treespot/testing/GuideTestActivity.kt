/*
 * Hosts the guide's navigation graphs as nested graphs under one root whose start destination
 * comes from the launch intent. Tests call open, which sets the start destination and arguments as
 * extras; onCreate then builds the graph and passes the extras on as start arguments. Calls to the
 * app-wide navigation are recorded in navigationCalls, not acted on. texts lays out the whole
 * window before collecting shown texts, since a view's shown state depends on its attachment and
 * visibility.
 */
package pl.norririo.treespot.testing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.NavHostFragment
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.lukow.R

/**
 * Hosts the guide's navigation graphs the way the app's activity does, opening one destination
 * with its arguments; the app-wide navigation it offers records what it was asked for.
 */
class GuideTestActivity : AppCompatActivity(), AppNavigationProvider, DrawerMenuView {

    /**
     * Each entry is the called method's name with its arguments, in call order.
     */
    val navigationCalls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Object methods such as equals, hashCode and toString are forwarded to the activity; every
     * other call is recorded and returns null.
     */
    override val appNavigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *args.orEmpty())
        navigationCalls += method.name to args.orEmpty().toList()
        null
    } as AppNavigation

    /**
     * Set in onCreate once the host fragment exists.
     */
    lateinit var navController: NavController

    override fun openMenu() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so the screens' Material views inflate.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be used on the next lines.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        val root = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        GRAPHS.forEach { root.addDestination(navController.navInflater.inflate(it)) }
        // Falls back to 0 when the intent has no start destination.
        root.startDestination = intent.getIntExtra(START, 0)
        // All intent extras, START included, become the start destination's arguments.
        navController.setGraph(root, intent.extras)
    }

    /**
     * The texts of the shown views under the view, after a layout pass.
     */
    fun texts(view: View = window.decorView): List<String> {
        // The whole window is always laid out at 1080×4000, even when a smaller view is passed, so
        // content below a phone-sized screen is laid out too.
        window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        return view.shownTexts()
    }

    companion object {
        private const val START = "START_DESTINATION"
        private val GRAPHS = listOf(R.navigation.places, R.navigation.place_detail, R.navigation.favourites, R.navigation.events, R.navigation.event_detail, R.navigation.articles, R.navigation.article_detail,
            R.navigation.transport, R.navigation.info_about_app, R.navigation.info_accessibility, R.navigation.info_privacy)

        /**
         * Opens the destination with the arguments, as the app's navigation does.
         */
        fun open(destination: Int, arguments: Bundle = Bundle()): GuideTestActivity {
            // The intent targets this activity through the application context, so no activity
            // needs to be running yet.
            val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuideTestActivity::class.java)
                .putExtras(arguments).putExtra(START, destination)
            return Robolectric.buildActivity(GuideTestActivity::class.java, intent).setup().get()
        }
    }
}

/**
 * The texts of the shown views under this one.
 */
fun View.shownTexts(): List<String> = when {
    // isShown also checks every ancestor, so views under hidden parents are skipped.
    !isShown -> emptyList()
    // Blank texts are kept, so empty labels appear as empty strings.
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}
