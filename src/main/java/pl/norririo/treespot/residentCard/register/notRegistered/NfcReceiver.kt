/*
 * Register stores the callback, then subscribes this receiver to the adapter's state broadcasts;
 * unregister must follow on the same context.
 */
package pl.norririo.treespot.residentCard.register.notRegistered

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

/**
 * Tells when the NFC adapter is switched on or off.
 */
class NfcReceiver : BroadcastReceiver() {

    private var onChange: () -> Unit = {}

    fun register(context: Context, onChange: () -> Unit) {
        this.onChange = onChange
        context.registerReceiver(this, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs on every change, on and off alike; the new state in the intent is not read.
        onChange()
    }
}
