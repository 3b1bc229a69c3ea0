package pl.norririo.treespot.residentCard.moduleConfiguration

import android.content.Context

/**
 * Holds the application context the resident card reads its storage from; the app sets it when it
 * starts, before it loads ResidentCardComponent's modules.
 */
object ResidentCardContextInitializator {
    lateinit var appContext: Context
}
