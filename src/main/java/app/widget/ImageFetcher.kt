package app.widget

import android.content.Context
import androidx.core.content.FileProvider
import app.orders.RecentOrder
import d9.a_2
import k9.d_2
import okio.Path.Companion.toOkioPath
import p9.e_2
import p9.g_2
import p9.u_2
import image.loader.defaults.d0_2
import image.loader.defaults.s_2

private fun createImageCache(context: Context): a_2 {
    // 50 MB disk cache kept in the app's cache directory
    return a_2.a_3()
        .b(context.cacheDir.resolve("image_cache/widgets").toOkioPath())
        .c(52428800L)
        .a()
}

/**
 * Clears the disk cache and the memory cache of the widget image loader.
 */
internal fun Context.clearImageCache() {
    imageWorkerLoader().b()?.clear()
    imageWorkerLoader().f()?.clear()
}

/**
 * Keeps order and size of the input, with one lookup per order in sequence; an order whose image
 * fails gets a null path.
 */
internal suspend fun fetchImages(
    context: Context,
    clearCache: Boolean,
    recentOrders: List<RecentOrder>,
): List<RecentOrder> {
    return recentOrders.map { recentOrder ->
        val imageUrl = recentOrder.imageUrl
        recentOrder.copy(
            imagePath = getAndCacheImage(context, clearCache, imageUrl),
        )
    }
}

private suspend fun getAndCacheImage(
    context: Context,
    clearCache: Boolean,
    url: String,
): String? {
    val request = g_2.a_2(context)
        .d(url)
        .b()
    val imageLoader = context.imageWorkerLoader()
    // drop any cached copy of this url before loading it again
    if (clearCache) {
        // Both the memory entry and the disk entry are dropped, so the request below fetches from
        // the network again.
        imageLoader.b()?.remove(url)
        imageLoader.f()?.b(d_2.b_2(url))
    }
    // A failed load yields no path; a success reads the file back from the disk cache and exposes
    // it through the FileProvider authority.
    return when (imageLoader.c(request)) {
        is e_2 -> null
        is u_2 -> context.imageWorkerLoader()
            .b()
            ?.b(url)
            ?.use { snapshot ->
                FileProvider.getUriForFile(
                    /* context = */ context,
                    /* authority = */ "${context.applicationContext.packageName}.recentorders.provider",
                    /* file = */ snapshot.data.toFile(),
                ).toString()
            }
    }
}

/**
 * A new loader is built on every call, each wired to the same on-disk cache directory.
 */
private fun Context.imageWorkerLoader(): s_2 {
    return d0_2.a(this)
        .d()
        .i { createImageCache(this@imageWorkerLoader) }
        .d()
}
