/*
 * Configures routing as RouterType.GPX with the experimental GPX repository switched on, and sets
 * segmentColorParamId to 2.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.configuration.RouterType

object RouterSettings : AbstractRouterSettings() {

    override val segmentColorParamId: Int = 2

    override val useExperimentalGpxRepository: Boolean
        get() = true

    override val routerType: RouterType
        get() = RouterType.GPX
}
