package pl.norririo.treespot.lukow.ui.guide.trip.list

import pl.norririo.treespot.componentCategories.CategoryHierarchyList
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * The modifier narrowing to the checked categories; none while none is checked.
 */
fun CategoryHierarchyList.checkedModifiers(): List<ItemModifier> =
    listOfNotNull(checkedCategoryIds.takeIf { it.isNotEmpty() }?.let(ItemModifier::Categories))
