/*
 * A single shared instance of AbstractDatabaseSettings, adding nothing.
 */
package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings

object DatabaseSettings : AbstractDatabaseSettings()
