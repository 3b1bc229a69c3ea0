package pl.norririo.framework.treespot_database.sync

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/**
 * The guide server's content for the app's database.
 */
interface GuideDatabaseApi {

    /**
     * {"version": "...", "tables": {"item": [{column: value, ...}, ...], ...}}
     */
    @GET("api/database")
    fun getDatabase(): Call<ResponseBody>

    /**
     * {"version": "..."}
     */
    @GET("api/database/version")
    fun getVersion(): Call<ResponseBody>
}
