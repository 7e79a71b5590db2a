/*
 * Wraps one private SharedPreferences file named "sp". init must run before any get or put, or the
 * lateinit field throws. Writes use apply, so they show in memory at once and reach disk later.
 */
package lib.util.android.tools

import android.content.Context
import android.content.SharedPreferences

// The app's saved values, each read with the type of its default.
object SpHelper {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE)
    }

    fun instance() = this

    fun get(key: String, default: String): String = sp.getString(key, default) ?: default

    fun get(key: String, default: Boolean) = sp.getBoolean(key, default)

    fun put(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
