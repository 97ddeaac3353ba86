package app.network

import network.core.CartDataSource
import network.core.CartDeliveryInfoMapper
import network.okhttp.BackPressedAction
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Factory whose client is backed by a new [OkHttpClient].
 */
fun networkFactory(): CartDeliveryInfoMapper.Factory = CartDeliveryInfoMapper.Factory({
    // Each factory call builds its own OkHttpClient, so clients share no connection pool or
    // dispatcher.
    OkHttpClient()
        .defaultFactory()
})

/**
 * Wraps this OkHttp call factory as a [CartDataSource].
 */
fun Call.Factory.defaultFactory(): CartDataSource = BackPressedAction(this)
