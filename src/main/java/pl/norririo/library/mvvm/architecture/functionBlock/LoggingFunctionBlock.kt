package pl.norririo.library.mvvm.architecture.functionBlock

import android.util.Log

/**
 * Runs a block once per key; later calls with that key are skipped and logged.
 */
class LoggingFunctionBlock {
    private val executed = mutableSetOf<String>()

    fun executeOnce(key: String, block: () -> Unit) {
        if (executed.add(key)) block() else Log.d("LoggingFunctionBlock", "$key already executed")
    }
}
