/*
 * Watches the device's default network and tells registered NetworkListener objects when it
 * appears or is lost. start builds a ConnectivityManager.NetworkCallback and registers it as the
 * default network callback. The framework then calls onAvailable and onLost, which post to the
 * main looper so listeners always run on the main thread. stop unregisters that callback, empties
 * the listener list and drops the stored references.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkMonitor(
    private val context: Context
) {


    /**
     * Callers add listeners here directly; stop clears the list, so listeners must be added again
     * after a restart.
     */
    val listeners = mutableListOf<NetworkListener>()

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var receiver: ConnectivityReceiver? = null

    fun start() {
        registerCallback(context)
    }

    fun stop() {
        // Acts only while a callback is stored, so calling stop before start or twice in a row
        // does nothing.
        networkCallback?.let {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
            listeners.clear()
            networkCallback = null
            receiver = null
        }
    }

    /**
     * Listener to react on Network Available & Network Unavailable.
     */
    interface NetworkListener {

        /**
         * Called when network is available.
         */
        fun onNetworkAvailable()

        /**
         * Called when network is not available.
         */
        fun onNetworkUnavailable()
    }
    private fun registerCallback(context: Context) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            private val handler = Handler(Looper.getMainLooper())

            private fun notifyAvailable() {
                listeners.forEach { listener -> listener.onNetworkAvailable() }
            }

            private fun notifyUnavailable() {
                listeners.forEach { listener -> listener.onNetworkUnavailable() }

            }

            override fun onAvailable(network: Network) {
                // Framework callbacks arrive off the main thread; posting moves listener calls
                // onto the main looper.
                handler.post {
                    notifyAvailable()
                }
            }

            override fun onLost(network: Network) {
                handler.post {
                    notifyUnavailable()
                }
            }
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // networkCallback was assigned just above, so the non-null assertion holds here.
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)

    }
}
