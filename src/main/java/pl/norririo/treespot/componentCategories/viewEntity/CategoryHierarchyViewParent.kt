package pl.norririo.treespot.componentCategories.viewEntity

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * A parent category with its checkable children; it counts as checked when all of them are.
 */
class CategoryHierarchyViewParent(val parentCategory: Category.Parent) {

    val children = parentCategory.children.map { CheckableCategoryChild(it) }

    val photo: Photo get() = parentCategory.getPhoto(ImageSize.SMALL)

    val isChecked get() = children.isNotEmpty() && children.all { it.isChecked }

    fun setIsCheckedForAll(checked: Boolean) = children.forEach { it.isChecked = checked }
}
