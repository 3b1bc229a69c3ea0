package pl.norririo.library.android_shared_preferences_library

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of a named SharedPreferences file whose values are read and written through delegates.
 */
open class Preferences(name: String, context: Context) {

    protected val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    inner class BooleanPref(private val key: String, private val default: Boolean) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Hands out a copy of the stored set; assigning a set stores it.
     */
    inner class StringSetPref(private val key: String, private val default: MutableSet<String>) :
        ReadWriteProperty<Any, MutableSet<String>> {

        override fun getValue(thisRef: Any, property: KProperty<*>): MutableSet<String> =
            preferences.getStringSet(key, default)!!.toMutableSet()

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MutableSet<String>) =
            preferences.edit().putStringSet(key, value).apply()
    }
}
