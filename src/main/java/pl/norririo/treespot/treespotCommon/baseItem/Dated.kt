/*
 * The dates an item was added and last changed; either may be absent.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import java.util.Date

interface Dated {
    val dateAdd: Date?
    val dateModify: Date?
}
