package pl.norririo.treespot.smog.provider

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.norririo.library.state.ResponseModel
import pl.norririo.treespot.smog.models.AverageSmog
import pl.norririo.treespot.smog.models.MesureStationDetail

/**
 * Air quality from the weather server at [url] (no trailing slash): `GET air-quality/average`
 * answers an [AverageSmog] of the city, `GET air-quality/stations` a list of
 * [MesureStationDetail]. Each read asks the server: read it off the main thread.
 */
class SmogProvider(private val url: String) {

    val avarageSmog: ResponseModel<AverageSmog>
        get() = fetch("air-quality/average", AverageSmog::class.java)

    val stations: ResponseModel<List<MesureStationDetail>>
        get() = fetch("air-quality/stations", Types.newParameterizedType(List::class.java, MesureStationDetail::class.java))

    private fun <T> fetch(path: String, type: Type): ResponseModel<T> = try {
        client.newCall(Request.Builder().url("$url/$path").build()).execute().use { response ->
            if (response.isSuccessful) ResponseModel.Success(moshi.adapter<T>(type).fromJson(response.body!!.source())!!)
            else ResponseModel.Failure
        }
    } catch (e: IOException) {
        ResponseModel.Failure
    } catch (e: JsonDataException) {
        ResponseModel.Failure
    }

    private companion object {
        val client = OkHttpClient()
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }
}
