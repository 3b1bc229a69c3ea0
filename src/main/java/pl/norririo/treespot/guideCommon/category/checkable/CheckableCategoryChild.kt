package pl.norririo.treespot.guideCommon.category.checkable

import pl.norririo.treespot.guideCommon.category.Category

/**
 * A category a list can be narrowed to, chosen or not.
 */
class CheckableCategoryChild(val category: Category.Child, var isChecked: Boolean = false)
