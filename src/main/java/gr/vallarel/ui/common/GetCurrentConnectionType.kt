/*
 * Tracks whether the current network is cellular or Wi-Fi and exposes it as a no-argument function
 * that returns a ConnectionType or null. The class observes the Lifecycle it is given. onStart
 * registers a network callback for Wi-Fi or cellular networks, and onStop unregisters it. The
 * callback writes the shared connectionType field, and invoke reads it.
 */
package gr.vallarel.ui.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import app.request.ConnectionType

class GetCurrentConnectionType(
    context: Context,
    lifecycle: Lifecycle
) : () -> ConnectionType?, DefaultLifecycleObserver {

    /**
     * Null until the first capability update arrives, and null again when the network is lost or
     * is neither cellular nor Wi-Fi.
     */
    private var connectionType: ConnectionType? = null

    private val connectivityManager: WeakReference<ConnectivityManager> =
        WeakReference(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Cellular is tested first, so capabilities that carry both the cellular and the Wi-Fi
            // transport report CELLULAR.
            connectionType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                else -> null
            }
        }

        // Any lost network clears the value, even if another matching network is still up. The
        // value is only set again by the next capability update.
        override fun onLost(network: Network) {
            super.onLost(network)
            connectionType = null
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // If the weak reference has been cleared, no callback is registered and invoke keeps
        // returning whatever was last stored.
        connectivityManager.get()
            ?.registerNetworkCallback(
                NetworkRequest
                    .Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build(),
                callback
            )
    }

    override fun invoke(): ConnectionType? = connectionType

    /**
     * Only the callback is unregistered and connectionType is not reset, so while stopped invoke
     * returns the last value seen.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        connectivityManager.get()
            ?.unregisterNetworkCallback(callback)
    }
}
