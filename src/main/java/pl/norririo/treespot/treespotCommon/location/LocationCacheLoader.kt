package pl.norririo.treespot.treespotCommon.location

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.provider.LocationCache

/**
 * Refreshes the cached position of the device, without asking for the permission.
 */
object LocationCacheLoader {
    fun loadWithoutPermission() = LocationCache.refresh(TreespotApplication.application)
}
