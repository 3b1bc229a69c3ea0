package pl.norririo.framework.guide.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

private const val CATEGORY_ID = "CATEGORY_ID"
private const val SLUG = "SLUG"

fun Bundle.putCategoryId(categoryId: Int): Bundle = apply { putInt(CATEGORY_ID, categoryId) }

fun Bundle.getCategoryId(): Int? = if (containsKey(CATEGORY_ID)) getInt(CATEGORY_ID) else null

/**
 * The name of a page of the guide server, e.g. "app-info".
 */
fun Bundle.putSlug(slug: String): Bundle = apply { putString(SLUG, slug) }

fun Bundle.getSlug(): String? = getString(SLUG)

/**
 * Shares the address of the item's page on the guide server.
 */
fun Context.shareItem(itemId: Int) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "${TreespotApplication.baseUrl}/item/$itemId")
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
