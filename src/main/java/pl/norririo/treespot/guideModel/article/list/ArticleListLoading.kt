package pl.norririo.treespot.guideModel.article.list

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

/**
 * Loads the list again, as it was asked for, each time the guide's content is replaced.
 */
class ObserveDatabaseCollector(private val viewModel: ArticleListViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && viewModel.currentModifiers.isNotEmpty()) viewModel.loadWithModifiersAsync(viewModel.currentModifiers)
    }
}

/**
 * The articles among the guide's items.
 */
object ArticleTypeFilter : (ItemType) -> Boolean {
    override fun invoke(type: ItemType) = type.isArticle
}

/**
 * Leaves out articles without a title.
 */
object ArticlePrimitivesFilter : (PrimitivesModifier) -> Unit {
    override fun invoke(modifier: PrimitivesModifier) = modifier.keepIf { it.name.isNotBlank() }
}

/**
 * Loads the articles of one category, the newest first.
 */
suspend fun ArticleListViewModel.loadArticlesByCategory(categoryId: Int) =
    loadWithModifiersAsync(defaultModifiers + ItemModifier.Categories(listOf(categoryId)))
