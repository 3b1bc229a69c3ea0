/*
 * Turns articles from ArticleRepository into AppArticle values by attaching multimedia loaded per
 * item id from ItemMultimediaRepository. The requestInterferer callback is handed unchanged to the
 * article repository, so callers shape that request there.
 */
package pl.norririo.treespot.commonModel.model.article.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.article.AppArticle
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

class AppArticleRepositoryImpl (
    private val articleRepository: ArticleRepository,
    private val itemMultimediaRepository: ItemMultimediaRepository
) : AppArticleRepository {

    override suspend fun getArticle(
        id: ItemId,
        requestInterferer: (PrimitivesModifier) -> Unit
    ): AppArticle? {
        // Multimedia is fetched before the article lookup, so this call still happens when the
        // article is missing and null is returned.
        val multimedia = itemMultimediaRepository.get(id)

        return articleRepository.getArticle(
            id,
            requestInterferer
        )?.let { AppArticle(article = it, multimedia = multimedia) }
    }

    override suspend fun getArticles(
        sql: RawSql,
        requestInterferer: (PrimitivesModifier) -> Unit
    ): List<AppArticle> {
        val articles = articleRepository.getArticles(
            sql,
            requestInterferer = requestInterferer
        )

        // This makes one multimedia lookup per article, in list order: three articles mean three
        // sequential calls, and an empty list means no calls and an empty result.
        return articles.map { article ->
            val multimedia = itemMultimediaRepository.get(article.id)

            AppArticle(
                article = article,
                multimedia = multimedia
            )
        }
    }

}
