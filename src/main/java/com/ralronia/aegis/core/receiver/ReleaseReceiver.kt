/*
 * Forwards every broadcast it receives, whatever its action, to the injected NetworkStateLiveData
 * so that it refreshes its connectivity state.
 */
package com.ralronia.aegis.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.util.NetworkStateLiveData

class ReleaseReceiver(private val player: NetworkStateLiveData) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        player.updateConnectivityState()
    }
}
