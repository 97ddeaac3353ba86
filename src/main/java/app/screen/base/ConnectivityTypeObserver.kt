/*
 * Tracks whether the current network travels over cellular or Wi-Fi and exposes it through invoke.
 * On construction it attaches itself to the given lifecycle. onStart registers a callback for
 * networks with either transport, and onStop unregisters it. Between those calls, capability
 * changes overwrite the stored value. The value is not cleared on stop, so invoke keeps returning
 * the last type seen.
 */
package app.screen.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.request.ConnectionType
import java.lang.ref.WeakReference

internal class ConnectivityTypeObserver(
    context: Context,
    lifecycle: Lifecycle
) : () -> ConnectionType?, DefaultLifecycleObserver {

    /**
     * Null until the first capability callback, or when the reported network has neither
     * transport.
     */
    private var currentNetworkType: ConnectionType? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            currentNetworkType =
                when {
                    // Cellular is tested first, so a network that reports both transports counts
                    // as cellular.
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        ConnectionType.CELLULAR

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        ConnectionType.WIFI

                    else -> null
                }
        }
    }

    /**
     * Taken from the application context and held weakly. If the reference is cleared, onStart and
     * onStop return without doing anything.
     */
    private val connectivityManagerRef =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            .let { it as ConnectivityManager }
            .let { WeakReference(it) }

    init {
        // When the lifecycle is already started, adding the observer dispatches onStart at once,
        // so the callback registers right away.
        lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val connectivityManager = connectivityManagerRef.get() ?: return
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val connectivityManager = connectivityManagerRef.get() ?: return
        // Adding two transport types matches networks that have either one.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun invoke(): ConnectionType? = currentNetworkType
}
