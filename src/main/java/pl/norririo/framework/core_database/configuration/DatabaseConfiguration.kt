package pl.norririo.framework.core_database.configuration

/**
 * The app's settings of its guide database.
 */
abstract class AbstractDatabaseSettings

/**
 * How the app draws the routes of trips: the parameter that gives a segment its colour, and the
 * router that reads the route.
 */
abstract class AbstractRouterSettings {
    abstract val segmentColorParamId: Int
    abstract val useExperimentalGpxRepository: Boolean
    abstract val routerType: RouterType
}

enum class RouterType {
    GPX,
}
