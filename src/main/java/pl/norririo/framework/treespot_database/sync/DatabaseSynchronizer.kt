/*
 * Downloads the whole guide content on the IO dispatcher, parses it as JSON, hands its tables to
 * TreespotDatabaseManager.replaceContent and then stores the version in preferences. serverVersion
 * and localVersion let a caller compare versions before syncing. Each synchronize call publishes
 * its result on results and also returns the version or rethrows the failure.
 */
package pl.norririo.framework.treespot_database.sync

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_treespot_framework.settings.cache.SynchronizationPreferences
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.kotlinUtils.serialization.Serialization
import retrofit2.Call
import okhttp3.ResponseBody

/**
 * Fills the app's database with the guide server's content and remembers its version.
 */
class DatabaseSynchronizer(
    private val api: GuideDatabaseApi,
    private val preferences: SynchronizationPreferences,
) {
    /**
     * There is no replay, so a result emitted while nothing is collecting is lost.
     */
    private val mutableResults = MutableSharedFlow<Result<String>>(extraBufferCapacity = 1)

    /**
     * The outcome of each sync: the version it brought, or why it failed.
     */
    val results: SharedFlow<Result<String>> = mutableResults

    val localVersion: String? get() = preferences.databaseVersion

    suspend fun serverVersion(): String = withContext(DispatcherProvider.IO) {
        api.getVersion().read().getValue("version").jsonPrimitive.content
    }

    suspend fun synchronize(): String = withContext(DispatcherProvider.IO) {
        runCatching {
            val content = api.getDatabase().read()
            // Each key is a table name mapped to an array of row objects; any other shape throws,
            // and runCatching catches it.
            val tables = content.getValue("tables").jsonObject
                .mapValues { (_, rows) -> rows.jsonArray.map { it.jsonObject } }
            TreespotDatabaseManager.replaceContent(tables)
            // The version is stored only after replaceContent has committed the new rows.
            content.getValue("version").jsonPrimitive.content.also { preferences.databaseVersion = it }
        }.also { mutableResults.tryEmit(it) }.getOrThrow()
    }

    private fun Call<ResponseBody>.read(): JsonObject {
        val response = execute()
        // Any non-2xx answer throws here, with the status code in the message.
        check(response.isSuccessful) { "Guide server answered ${response.code()}" }
        return Serialization.commonJson.parseToJsonElement(response.body()!!.string()).jsonObject
    }
}
