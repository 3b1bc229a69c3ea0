package pl.norririo.library.reportProblemEngineLibrary.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * The problem-report routes of the guide server; answers are read by hand, a status other than
 * 2xx throws retrofit2.HttpException.
 */
internal interface ReportProblemApi {

    @GET("api/report/categories")
    suspend fun getCategories(): ResponseBody

    @GET("api/report/rules")
    suspend fun getRules(): ResponseBody

    /**
     * The report's fields as text parts, its photo (if any) as the part "upload".
     */
    @Multipart
    @POST("api/report/send")
    suspend fun send(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part photo: MultipartBody.Part?
    ): ResponseBody

    @GET("api/report/list")
    suspend fun getReports(): ResponseBody

    @GET("api/report/{token}")
    suspend fun getReportDetail(@Path("token") token: String): ResponseBody

    @Multipart
    @POST("api/report/{token}/message")
    suspend fun sendMessage(@Path("token") token: String, @Part("message") message: RequestBody): ResponseBody
}
