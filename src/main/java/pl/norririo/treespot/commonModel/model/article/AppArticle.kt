/*
 * Pairs an Article with its multimedia list, delegating every BaseItem and Photographed member to
 * the wrapped article.
 */
package pl.norririo.treespot.commonModel.model.article

import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

data class AppArticle (
    val article: Article,
    val multimedia: List<ItemMultimedia>
) : BaseItem by article, Photographed by article
