/*
 * Wraps the Retrofit problem-report routes in suspend calls that return parsed models. Simple
 * answers go through the private read helper with one shared Moshi instance; report lists and
 * details are streamed to their converters instead. Each call closes its response body once it has
 * parsed it.
 */
package pl.norririo.library.reportProblemEngineLibrary.network

import com.github.coneys.extendedMoshi.creation.toJsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetail
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetailConverter
import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeader
import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeaderConverter
import pl.norririo.library.reportProblemEngineLibrary.model.ApiCategoryResponse
import pl.norririo.library.reportProblemEngineLibrary.model.ApiRules
import pl.norririo.library.reportProblemEngineLibrary.model.Category
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken
import pl.norririo.library.reportProblemEngineLibrary.model.ReportedProblem
import pl.norririo.library.reportProblemEngineLibrary.model.SubmitResponse
import retrofit2.Retrofit

/**
 * The city's problem-report service on the guide server: categories and rules for the form,
 * sending a report with its photo, the reports sent and their messages. Calls run on the IO
 * dispatcher; a failed call throws.
 */
class ReportProblemEngine(retrofit: Retrofit) {

    private val api = retrofit.create(ReportProblemApi::class.java)
    /**
     * KotlinJsonAdapterFactory lets Moshi fill Kotlin classes by reflection, honouring default
     * values and non-null properties.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    suspend fun getCategories(): List<Category> = withContext(DispatcherProvider.IO) {
        // Only the category list inside the wrapper response is returned.
        api.getCategories().read<ApiCategoryResponse>().categories
    }

    suspend fun getRules(): ApiRules = withContext(DispatcherProvider.IO) { api.getRules().read<ApiRules>() }

    /**
     * The fields of ReportedProblem.asRequestList and the photo at bugPhotoPath, as a JPEG.
     */
    suspend fun send(problem: ReportedProblem): SubmitResponse = withContext(DispatcherProvider.IO) {
        // Each field becomes a form-data text part keyed by its name; with duplicate keys,
        // associate keeps the last value.
        val fields = problem.asRequestList().associate { (key, value) -> key to value.toRequestBody(MultipartBody.FORM) }
        // A null path sends no photo part; the file is read when the body is written, and its own
        // name becomes the part's file name.
        val photo = problem.bugPhotoPath?.let(::File)?.let {
            MultipartBody.Part.createFormData("upload", it.name, it.asRequestBody("image/jpeg".toMediaType()))
        }
        api.send(fields, photo).read<SubmitResponse>()
    }

    suspend fun getReports(): List<ReportHeader> = withContext(DispatcherProvider.IO) {
        // Streamed to the converter through a JsonReader over the body's bytes instead of going
        // through read.
        api.getReports().use { ReportHeaderConverter.fromJson(it.byteStream().toJsonReader()) }
    }

    suspend fun getReportDetail(token: ReportToken): ReportDetail = withContext(DispatcherProvider.IO) {
        api.getReportDetail(token.value).use { ReportDetailConverter.fromJson(it.byteStream().toJsonReader()) }
    }

    /**
     * Adds the text to the report's history; the answer is the report's detail with it.
     */
    suspend fun sendMessage(token: ReportToken, text: String): ReportDetail = withContext(DispatcherProvider.IO) {
        api.sendMessage(token.value, text.toRequestBody(MultipartBody.FORM))
            .use { ReportDetailConverter.fromJson(it.byteStream().toJsonReader()) }
    }

    /**
     * The reified T picks the Moshi adapter by class, so T must be a non-generic class; use closes
     * the body, and a JSON null answer makes checkNotNull throw IllegalStateException.
     */
    private inline fun <reified T> ResponseBody.read(): T = use { checkNotNull(moshi.adapter(T::class.java).fromJson(it.source())) }
}
