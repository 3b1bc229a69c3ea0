/*
 * Requests runtime permissions from a suspending call. It tracks the resumed FragmentActivity
 * through application lifecycle callbacks and adds a headless fragment to it. The fragment
 * launches the system permission request when it is created, removes itself when the answer
 * arrives, and resumes the waiting coroutine with whether every permission was granted. One
 * instance is kept per application object, so the callbacks are registered once for it.
 */
package pl.norririo.library.coroutinePermission

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * Asks the user for permissions from whatever screen is in front, and suspends until the answer.
 */
class CoroutinePermissions private constructor(private val application: Application) {

    /**
     * Only a FragmentActivity can host the fragment, so a resumed activity of another kind leaves
     * this null. Pausing clears it only when the paused activity is the tracked one, so a later
     * activity's resume is not undone.
     */
    private var resumed: FragmentActivity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = activity as? FragmentActivity
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumed === activity) resumed = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * True when every permission is granted, at once when it already was; false when the user
     * refuses or no screen is in front.
     */
    suspend fun request(vararg permissions: String): Boolean {
        if (permissions.all { ContextCompat.checkSelfPermission(application, it) == PackageManager.PERMISSION_GRANTED }) return true
        // With no screen in front, false is returned without asking, the same as a refusal.
        val activity = resumed ?: return false
        return suspendCancellableCoroutine { continuation ->
            val fragment = PermissionFragment(permissions) { continuation.resume(it) }
            activity.supportFragmentManager.beginTransaction().add(fragment, "PERMISSIONS").commitAllowingStateLoss()
        }
    }

    class PermissionFragment(
        private val permissions: Array<out String> = emptyArray(),
        private val onResult: (Boolean) -> Unit = {},
    ) : Fragment() {
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // An empty result map counts as a refusal.
            onResult(result.isNotEmpty() && result.values.all { it })
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Only a fresh creation launches the request. A fragment restored from saved state has
            // the empty defaults and does not ask again.
            if (savedInstanceState == null) launcher.launch(arrayOf(*permissions))
        }
    }

    companion object {
        private var instance: CoroutinePermissions? = null

        @Synchronized
        fun getInstance(): CoroutinePermissions = instance?.takeIf { it.application === TreespotApplication.application }
            ?: CoroutinePermissions(TreespotApplication.application).also { instance = it }
    }
}
