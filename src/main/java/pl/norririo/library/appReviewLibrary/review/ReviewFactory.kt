package pl.norririo.library.appReviewLibrary.review

import android.content.Context

/**
 * Counts the app's starts and asks for a review once, at the given start.
 */
class ReviewFactory(private val context: Context, private val askAtStart: Int = 5) {

    class Review(val shouldAskForReview: Boolean)

    /**
     * Counts this start.
     */
    fun create(): Review {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val starts = preferences.getInt(STARTS, 0) + 1
        preferences.edit().putInt(STARTS, starts).apply()
        return Review(starts == askAtStart)
    }

    private companion object {
        const val PREFERENCES = "APP_REVIEW"
        const val STARTS = "STARTS"
    }
}
