package pl.norririo.treespot.treespotCommon.baseItem

/**
 * An item's description, written in HTML.
 */
data class HtmlDescription(val html: String)
