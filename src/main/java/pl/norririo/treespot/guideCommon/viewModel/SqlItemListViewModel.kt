package pl.norririo.treespot.guideCommon.viewModel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * A list of guide items loaded by SQL that its modifiers shape. The view model is its own
 * lifecycle owner, alive until cleared, so it can observe its own data.
 */
abstract class SqlItemListViewModel<T, B : ItemSqlBuilder> : BaseCoroutineViewModel(), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this).apply {
        currentState = Lifecycle.State.RESUMED
    }
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private val functionBlock = LoggingFunctionBlock()

    abstract val defaultModifiers: List<ItemModifier>

    var currentModifiers: List<ItemModifier> = emptyList()
        private set

    private val mutableItemModifierData = MutableLiveData<List<ItemModifier>>()

    /**
     * The modifiers of the last load asked for.
     */
    val itemModifierData: LiveData<List<ItemModifier>> = mutableItemModifierData

    abstract fun createNewSqlBuilder(): B

    abstract suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>)

    abstract suspend fun loadItems(sql: RawSql)

    fun loadItemsAsync(sql: RawSql): Job = launch { loadItems(sql) }

    fun loadWithModifiers(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        mutableItemModifierData.changeValue(modifiers)
        launch { executeLoadWithModifiers(modifiers) }
    }

    suspend fun loadWithModifiersAsync(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        executeLoadWithModifiers(modifiers)
    }

    fun executeOnce(key: String, block: () -> Unit) = functionBlock.executeOnce(key, block)

    /**
     * Loads again with the search text in place of the last one; blank text drops the search.
     */
    fun onQuery(query: String) = loadWithModifiers(
        currentModifiers.filterNot { it is ItemModifier.Query } + listOfNotNull(query.takeIf { it.isNotBlank() }?.let(ItemModifier::Query)),
    )

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }
}
