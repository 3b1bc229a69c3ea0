/*
 * Lets a component hand out the app's AppNavigation.
 */
package pl.norririo.treespot.commonModel.app

interface AppNavigationProvider {
    val appNavigation: AppNavigation
}
