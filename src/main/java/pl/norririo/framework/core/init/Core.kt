/*
 * Holds the app version; const, so uses inline it when compiled.
 */
package pl.norririo.framework.core.init

object Core {
    const val APP_VERSION = "1.0.0"
}
