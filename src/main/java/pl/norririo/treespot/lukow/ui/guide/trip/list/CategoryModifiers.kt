package pl.norririo.treespot.lukow.ui.guide.trip.list

import pl.norririo.treespot.componentCategories.CategoryHierarchyList
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * Shows the categories, checking those the modifiers narrow to.
 */
fun CategoryHierarchyList.show(categories: List<Category.Parent>, modifiers: List<ItemModifier>) =
    setCategories(categories, modifiers.filterIsInstance<ItemModifier.Categories>().flatMap { it.ids })

/**
 * The modifier narrowing to the checked categories; none while none is checked.
 */
fun CategoryHierarchyList.checkedModifiers(): List<ItemModifier> =
    listOfNotNull(checkedCategoryIds.takeIf { it.isNotEmpty() }?.let(ItemModifier::Categories))
