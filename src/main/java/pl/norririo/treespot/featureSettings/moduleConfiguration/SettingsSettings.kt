package pl.norririo.treespot.featureSettings.moduleConfiguration

/**
 * The settings feature's configuration.
 */
object SettingsSettings {
    /**
     * The zoom levels the offline map is downloaded at; the area a screen shows at the first is the
     * largest the user may pick.
     */
    const val minOfflineMapsZoom = 12
    const val maxOfflineMapsZoom = 16
}
