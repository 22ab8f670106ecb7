/*
 * Exposes whether the device has a usable cellular or Wi-Fi connection as LiveData. While
 * observed, it posts the current state and registers a ConnectivityCallback, and it unregisters
 * that callback when no observers remain. connectivityManager must be set before the first
 * observer attaches.
 */
package app.util

import callbacks.ConnectivityCallback
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class NetworkStateLiveData : LiveData<Boolean>() {
    /**
     * Must be assigned before onActive runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectivityManager: ConnectivityManager
    lateinit var connectivityManagerCallback: ConnectivityCallback

    /**
     * On N and above the default network is tracked; below N the request is limited to cellular
     * and Wi-Fi transports.
     */
    override fun onActive() {
        updateConnectivityState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManagerCallback =  ConnectivityCallback(this, 1)
            connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
        } else {
            val builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

            connectivityManagerCallback =  ConnectivityCallback(this, 1)
            connectivityManager.registerNetworkCallback(builder.build(), connectivityManagerCallback)
        }
    }

    /**
     * Unregisters the instance created in the latest onActive, so each activation is paired with
     * exactly one removal.
     */
    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }


    /**
     * postValue is asynchronous and only the last value posted before dispatch is delivered, so
     * the branch below usually overrides the first post.
     */
    fun updateConnectivityState() {
        postValue(connectivityManager.activeNetworkInfo?.isConnected == true)


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runs on some devices running *below Marshmallow* only
            connectivityManager.activeNetworkInfo?.let { postValue(it.isConnected && (it.type == ConnectivityManager.TYPE_WIFI || it.type == ConnectivityManager.TYPE_MOBILE))
            } ?: run { postValue(false) }
        } else {
            // Runs only on devices running Marshmallow and above
            connectivityManager.activeNetwork?.let {network ->
                connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                    postValue(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                } ?: run { postValue(false) }
            }
        }
    }

}
