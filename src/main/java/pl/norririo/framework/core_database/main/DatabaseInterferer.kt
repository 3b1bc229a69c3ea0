package pl.norririo.framework.core_database.main

import android.content.Context
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

/**
 * What the framework keeps in memory for the app.
 */
object DatabaseInterferer {
    object Memory {
        val context: Context get() = TreespotApplication.application
    }
}
