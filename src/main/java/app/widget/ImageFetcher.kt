package app.widget

import android.content.Context
import androidx.core.content.FileProvider
import app.orders.RecentOrder
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import okio.Path.Companion.toOkioPath
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.SingletonImageLoader
import coil3.ImageLoader

private fun createImageCache(context: Context): DiskCache {
    // 50 MB disk cache kept in the app's cache directory
    return DiskCache.Builder()
        .directory(context.cacheDir.resolve("image_cache/widgets").toOkioPath())
        .maxSizeBytes(52428800L)
        .build()
}

/**
 * Clears the disk cache and the memory cache of the widget image loader.
 */
internal fun Context.clearImageCache() {
    imageWorkerLoader().diskCache?.clear()
    imageWorkerLoader().memoryCache?.clear()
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
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()
    val imageLoader = context.imageWorkerLoader()
    // drop any cached copy of this url before loading it again
    if (clearCache) {
        // Both the memory entry and the disk entry are dropped, so the request below fetches from
        // the network again.
        imageLoader.diskCache?.remove(url)
        imageLoader.memoryCache?.remove(MemoryCache.Key(url))
    }
    // A failed load yields no path; a success reads the file back from the disk cache and exposes
    // it through the FileProvider authority.
    return when (imageLoader.execute(request)) {
        is ErrorResult -> null
        is SuccessResult -> context.imageWorkerLoader()
            .diskCache
            ?.openSnapshot(url)
            ?.use { snapshot ->
                FileProvider.getUriForFile(
                    /* context = */ context,
                    /* authority = */ "${context.applicationContext.packageName}.recentorders.provider",
                    /* file = */ snapshot.data.toFile(),
                ).toString()
            }
    }
}

private var workerLoader: ImageLoader? = null

/**
 * The loader is built on the first call and kept, so one disk cache owns the on-disk cache directory.
 */
@Synchronized
private fun Context.imageWorkerLoader(): ImageLoader {
    return workerLoader ?: SingletonImageLoader.get(this)
        .newBuilder()
        .diskCache { createImageCache(this@imageWorkerLoader) }
        .build()
        .also { workerLoader = it }
}
