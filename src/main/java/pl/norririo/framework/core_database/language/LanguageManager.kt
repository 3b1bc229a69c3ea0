package pl.norririo.framework.core_database.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale

/**
 * The language of the guide content; [data] tells the screens when it changes.
 */
object LanguageManager {
    private val mutableData = MutableLiveData<Locale>()

    val data: LiveData<Locale> = mutableData

    var currentLocale: Locale = Locale("pl")
        private set

    fun changeLocale(locale: Locale) {
        currentLocale = locale
        mutableData.value = locale
    }
}
