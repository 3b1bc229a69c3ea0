package pl.norririo.treespot.treespotCommon.baseItem

data class EmailAddress(val address: String)
