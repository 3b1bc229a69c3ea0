/*
 * Stores an item id in a Bundle under one private key and reads it back.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Bundle

private const val ITEM_ID = "ITEM_ID"

fun Bundle.putItemId(itemId: ItemId): Bundle = apply { putInt(ITEM_ID, itemId.rawValue) }

/**
 * containsKey keeps an absent id apart from a stored 0, which getInt would return.
 */
fun Bundle.getItemId(): ItemId? = if (containsKey(ITEM_ID)) ItemId(getInt(ITEM_ID)) else null
