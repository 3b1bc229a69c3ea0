/*
 * Fetches item ratings from a remote API and submits new ones, keeping an in-memory list of
 * fetched ratings and a persisted set of item ids this device has rated. getRatingList fills the
 * list from the server only while it is empty, and getRating reads the list first before falling
 * back to getRatingList. addRating signs its request with an MD5 hex checksum, reads the server's
 * status reply, and records the item in preferences on success or on an already-rated reply. On
 * success it also clears and refetches the list. Calls run blocking through execute() on the IO
 * dispatcher.
 */
package pl.norririo.framework.treespotRatingRepository

import android.app.Application
import android.provider.Settings
import com.github.coneys.extendedMoshi.creation.toJsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.security.MessageDigest
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespotRatingRepository.model.RatingRequest
import pl.norririo.framework.treespotRatingRepository.model.RatingStatus
import pl.norririo.treespot.guideCommon.item.ItemId

class NetworkRatingRepository(
    private val salt: String,
    private val application: Application,
    private val api: RatingApi
) : RatingRepository {

    private val ratingPreferences = RatingPreferences()
    /**
     * An empty list counts as not loaded, so an empty server reply leads to a new fetch on every
     * call.
     */
    private val ratingList = mutableListOf<Rating>()

    /**
     * Read from the platform on each access; addRating reads it twice, once for the checksum and
     * once for the request.
     */
    private val deviceIdentifier: String
        get() = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )

    override suspend fun getRatingList(): List<Rating> = withContext(DispatcherProvider.IO) {
        ratingList.run {
            // A null body at any step gives an empty list, which is stored and returned; use
            // closes the JSON reader after parsing.
            if (isEmpty()) {
                (api.getRating().execute().body()?.byteStream()?.toJsonReader()
                    ?.use {
                        RatingJsonConverter.fromJson(
                            it
                        )
                    }
                    ?: listOf()).also {
                    ratingList.clear()
                    ratingList.addAll(it)
                }
            } else {
                ratingList
            }
        }
    }


    /**
     * If the cache is non-empty and lacks the item, getRatingList returns that same cache, so the
     * result is null without a network call.
     */
    override suspend fun getRating(itemId: ItemId): Rating? =
        withContext(DispatcherProvider.IO) {
            //Try from local cache
            ratingList.find { rating -> rating.itemId == itemId }?.run { return@withContext this }
            //Try from remote cache
            getRatingList().find { rating -> rating.itemId == itemId }?.run { return@withContext this }
            return@withContext null
        }

    override suspend fun wasRatingAdded(itemId: ItemId): Boolean {
        // Compares decimal strings of rawValue, the form addNewRating stores.
        return ratingPreferences.addedRatings.contains(itemId.rawValue.toString())
    }

    override suspend fun addRating(itemId: ItemId, rating: Int): RatingStatus =
        withContext(DispatcherProvider.IO) {

            val device = "android"
            // For example, with ANDROID_ID "abc" and salt "s", the MD5 input is "androidabcs".
            val checksum = toMD5(device + deviceIdentifier + salt)
            val ratingRequest = RatingRequest(deviceIdentifier, itemId.rawValue, rating, checksum)
            val response = api.addRating(ratingRequest.requestMap).execute()
            if (response.isSuccessful) {
                // A null body or a null parse throws IllegalStateException, which is not caught
                // here and reaches the caller.
                val responseBody = checkNotNull(response.body()?.string())
                val serverStatus = checkNotNull(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ServerStatus::class.java).fromJson(responseBody)
                )
                // Any non-OK status that is not a rated reply returns ERROR and leaves preferences
                // untouched.
                if (!serverStatus.isOK()) {
                    if (serverStatus.isRated()) {
                        ratingPreferences.addNewRating(itemId)
                        return@withContext RatingStatus.WAS_RATED
                    }
                    return@withContext RatingStatus.ERROR
                }
                ratingPreferences.addNewRating(itemId)
                // Clearing makes getRatingList refetch, so the cache then holds the server's list
                // after this rating.
                ratingList.clear()
                getRatingList()
                return@withContext RatingStatus.ADDED
            }
            // A non-2xx HTTP response maps to ERROR; exceptions thrown by execute() propagate.
            return@withContext RatingStatus.ERROR
        }

    private fun toMD5(input: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return toHex(bytes)
    }

    /**
     * Each byte becomes two lowercase hex digits, with negative bytes taken as unsigned: -1 gives
     * "ff" and 10 gives "0a". A 16-byte MD5 digest therefore gives 32 characters.
     */
    private fun toHex(array: ByteArray) = array.joinToString("") { "%02x".format(it) }
}
