/*
 * Retrofit declarations for listing all ratings, fetching one item's rating by id, and posting a
 * rating as multipart parts. Bodies come back raw so callers can parse them by hand.
 */
package pl.norririo.framework.treespotRatingRepository

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path

interface RatingApi {

    @GET("rating/list")
    fun getRating(): Call<ResponseBody>

    @GET("rating/item/{id}")
    fun getRating(@Path(value = "id") id: Int?): Call<ResponseBody>

    @Multipart
    @POST("rating/rate")
    fun addRating(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>

}
