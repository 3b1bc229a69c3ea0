package pl.norririo.treespot.lukow.navigation

import android.os.Bundle

private const val NAVIGATION_DESTINATION = "NAVIGATION_DESTINATION"

/**
 * Asks AppActivity to open this destination of its graph.
 */
fun putNavigationDestination(bundle: Bundle, destination: Int) = bundle.putInt(NAVIGATION_DESTINATION, destination)

fun Bundle.getNavigationDestination(): Int? = if (containsKey(NAVIGATION_DESTINATION)) getInt(NAVIGATION_DESTINATION) else null
