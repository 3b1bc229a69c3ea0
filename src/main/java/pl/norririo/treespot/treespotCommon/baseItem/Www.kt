package pl.norririo.treespot.treespotCommon.baseItem

data class Www(val url: String)
