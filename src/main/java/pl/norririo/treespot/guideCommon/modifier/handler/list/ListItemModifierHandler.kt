package pl.norririo.treespot.guideCommon.modifier.handler.list

import pl.norririo.library.android_utils_library.removePolishSignsAndLowerCase
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * Applies to a loaded list what SQL cannot: a search by name that ignores Polish signs.
 */
open class ListItemModifierHandler<T : Named> {

    open fun handle(modifiers: List<ItemModifier>, list: List<T>): List<T> =
        modifiers.filterIsInstance<ItemModifier.Query>().fold(list) { items, query ->
            val text = query.text.removePolishSignsAndLowerCase()
            items.filter { it.name.removePolishSignsAndLowerCase().contains(text) }
        }
}
