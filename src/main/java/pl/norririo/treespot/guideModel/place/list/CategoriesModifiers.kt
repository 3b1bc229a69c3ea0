package pl.norririo.treespot.guideModel.place.list

/**
 * The categories a list is narrowed to.
 */
data class CategoriesModifiers(val categoryIds: List<Int>)
