/*
 * Models guide categories as parents holding children, with each photo taken from the category id
 * alone.
 */
package pl.norririo.treespot.guideCommon.category

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * A category of guide items: a parent groups its children.
 */
sealed class Category {
    abstract val id: Int
    abstract val name: String

    fun getPhoto(size: ImageSize): Photo = size.categoryPhotoOf(id)

    /**
     * The children are whatever the builder passes; getCategoryTree gives it those whose parentId
     * equals this id.
     */
    data class Parent(override val id: Int, override val name: String, val children: List<Child>) : Category()

    /**
     * parentId is null for a top-level category.
     */
    data class Child(override val id: Int, override val name: String, val parentId: Int?) : Category()
}
