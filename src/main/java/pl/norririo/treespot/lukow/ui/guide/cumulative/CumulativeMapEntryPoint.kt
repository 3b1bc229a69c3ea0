/*
 * Builds an explicit intent for AppActivity and starts it with the framework's default animation.
 * The intent carries a bundle holding the serialized policy and the id of the cumulative map
 * destination.
 */
package pl.norririo.treespot.lukow.ui.guide.cumulative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.treespot.guideCommon.cumulativeMap.CUMULATIVE_MAP_POLICY
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.navigation.AppActivity
import pl.norririo.treespot.lukow.navigation.putNavigationDestination

/**
 * Opens the guide's map with what the policy asks it to show.
 */
class CumulativeMapEntryPoint(private val context: Context) {

    fun startWithPolicy(policy: CumulativeMapPolicy) {
        val bundle = Bundle().apply {
            // putSerializable needs the policy to be Serializable. The map fragment reads it back
            // with getCumulativeMapPolicy.
            putSerializable(CUMULATIVE_MAP_POLICY, policy)
            putNavigationDestination(this, R.id.feature_cumulative_map)
        }
        context.startWithDefaultAnimation(Intent(context, AppActivity::class.java).putExtras(bundle))
    }
}
