/*
 * Fills a list row with an AppArticle's image and name, and for articles in the news category also
 * a formatted add date. The image and date views are nullable, so the same holder works with
 * layouts that leave them out.
 */
package pl.norririo.treespot.guideUi.article.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName
import java.text.SimpleDateFormat

class ArticleViewHolder(itemView: View) : BaseViewHolder<AppArticle>(itemView) {
    private val photoView: ImageView? = itemView.findViewById(R.id.item_image)
    private val nameView = itemView.findViewById<TextView>(R.id.item_name)
    private val dateView: TextView? = itemView.findViewById(R.id.item_date_add)

    override fun bind(position: Int, entity: AppArticle) {
        loadItemImage(entity, photoView)
        loadItemName(entity, nameView)
        // loadItemDate is an extension on Article, so inside it dateAdd and categoryId refer to
        // entity.article.
        entity.article.loadItemDate(dateView)
    }

    // The date is shown only for articles of category 18
    private fun Article.loadItemDate(dateView: TextView?) {
        if (dateView == null)
            return

        // Both conditions must hold. Otherwise the view is hidden, so a recycled row never keeps a
        // date from an article it showed before.
        if (dateAdd != null && categoryId == AppConstants.NEWS_CATEGORY_ID) {
            dateView.showView()
            // The "dd MMM yyyy" formatter takes the default locale, so the month abbreviation
            // follows the device language.
            dateView.text =
                dateAdd?.toDefaultString(SimpleDateFormat("dd MMM yyyy"))
        } else {
            dateView.hideView()
        }
    }


}
