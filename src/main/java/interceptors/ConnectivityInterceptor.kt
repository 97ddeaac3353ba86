/*
 * Fails requests early when the device reports no internet-capable active network, checking before
 * each request is passed down the OkHttp chain.
 */
package interceptors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response
import vallarel.sdk.util.NetworkConnectionException

class ConnectivityInterceptor(context: Context) : Interceptor {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork
        // A missing active network or missing capabilities leaves null here, which the == true
        // comparison turns into false.
        return (connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) == true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable()) {
            // Thrown before proceed, so nothing is sent.
            throw NetworkConnectionException()
        }
        val builder = chain.request().newBuilder().build()
        return chain.proceed(builder)
    }
}
