package pl.norririo.treespot.treespotCommon.baseItem

/**
 * One or more phone numbers, as the guide gives them.
 */
data class PhoneNumbers(val numbers: String)
