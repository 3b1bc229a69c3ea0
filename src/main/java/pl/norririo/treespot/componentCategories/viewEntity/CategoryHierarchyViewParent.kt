package pl.norririo.treespot.componentCategories.viewEntity

import pl.norririo.library.lists.recyclerView.expandable.ExpandableParent
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * A parent category with its checkable children; it is checked when all of them are.
 */
class CategoryHierarchyViewParent(
    val parentCategory: Category.Parent,
    override val children: List<CheckableCategoryChild>,
) : ExpandableParent<CheckableCategoryChild> {

    val photo: Photo get() = parentCategory.getPhoto(ImageSize.SMALL)

    val isChecked: Boolean get() = children.all { it.isChecked }

    fun setIsCheckedForAll(isChecked: Boolean) = children.forEach { it.isChecked = isChecked }
}
