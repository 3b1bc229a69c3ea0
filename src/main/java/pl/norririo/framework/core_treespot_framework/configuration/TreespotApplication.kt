package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Application
import pl.norririo.framework.core_treespot_framework.file.FileSettings

/**
 * Application of a guide app: keeps itself and the guide server's address for the libraries.
 */
open class TreespotApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: Application

        /**
         * A var, so runs and tests can point the app at another guide server; no trailing slash.
         */
        var baseUrl = "https://lukow.guide.example"

        /**
         * The folders of the files the app downloads for use without the internet.
         */
        val fileSettings: FileSettings get() = FileSettings(application)
    }
}
