/*
 * Loads images from android.resource sources, which name a package and a numeric resource ID in
 * the first path segment. The factory accepts only that scheme and returns null for anything else.
 * fetch resolves the Resources object for the package and derives a MIME type from the resource's
 * file name. XML resources are inflated as drawables and rasterized when needed. All other
 * resources are streamed as raw bytes in a SourceFetchResult for later decoding.
 */
package fetch

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import app.bitmap.DataSource
import app.bitmap.ImageSources
import app.bitmap.ResourceKey
import image.loader.defaults.ImageSource
import image.loader.defaults.UriUtils
import image.loader.defaults.asImageResult
import okio.buffer
import okio.source
import request.Options
import request.SizeResolver
import size.PrecisionMode
import util.BitmapRenderer
import util.DrawableLoader
import util.DrawableUtils
import util.MimeTypes

class AndroidResourceFetcher(
    private val data: ImageSource,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // A blank package name counts as missing. A first segment of "42" gives resId 42, while a
        // segment of "logo" or no segment at all gives null.
        val packageName = data.packageName?.takeIf { it.isNotBlank() }
        val resId = UriUtils.pathSegments(data).firstOrNull()?.toIntOrNull()
        // throwInvalidUri returns Nothing, so both values are non-null after this check.
        if (packageName == null || resId == null) {
            throwInvalidUri(data)
        }

        val context = options.context
        // The app's own package uses the context's resources directly. Any other package goes
        // through PackageManager, which throws NameNotFoundException if that package is not found.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed, and typedValue.string then holds
        // the resource's file path, whose extension determines the MIME type.
        resources.getValue(resId, typedValue, true)
        val mediaType = MimeTypes.mimeTypeOf(typedValue.string.toString())

        // XML resources are inflated as drawables rather than streamed to a decoder.
        if (mediaType == "text/xml") {
            val rawDrawable = if (packageName == context.packageName) {
                DrawableLoader.loadFromPackage(context, resId)
            } else {
                DrawableLoader.loadFromResources(context, resources, resId)
            }
            // When rasterization is needed, the drawable is rendered to a bitmap at the resolved
            // size, and INEXACT precision turns on cropping. isSampled reports this same flag.
            var drawableNeedsNormalization = DrawableUtils.needsRasterize(rawDrawable)
            val drawable = if (drawableNeedsNormalization) {
                val bitmap = BitmapRenderer.render(
                    drawable = rawDrawable,
                    sizeResolver = SizeResolver.resolve(options),
                    targetWidth = options.width,
                    targetHeight = options.height,
                    crop = options.precision == PrecisionMode.INEXACT,
                )
                // The bitmap is wrapped with the app's own resources, even when the drawable came
                // from another package.
                BitmapDrawable(context.resources, bitmap)
            } else {
                rawDrawable
            }
            return ImageFetchResult(
                image = drawable.asImageResult(),
                isSampled = drawableNeedsNormalization,
                dataSource = DataSource.DISK,
            )
        }

        // A fresh TypedValue receives the density of the opened resource. That density becomes
        // part of the ResourceKey, so each density variant has its own key.
        val value = TypedValue()
        // The buffered stream is not closed here. It is handed to the ImageSource, which takes
        // over its lifetime.
        val source = resources.openRawResource(resId, value).source().buffer()
        return SourceFetchResult(
            source = ImageSources.create(
                source = source,
                fileSystem = options.fileSystem,
                resourceKey = ResourceKey(packageName, resId, value.density),
            ),
            mimeType = mediaType,
            dataSource = DataSource.DISK,
        )
    }

    private fun throwInvalidUri(data: ImageSource): Nothing {
        error("Invalid android.resource URI: $data")
    }

    class Factory : Fetcher.Factory<ImageSource> {
        private fun handles(data: ImageSource): Boolean {
            return data.scheme == "android.resource"
        }

        override fun create(
            data: ImageSource,
            options: Options,
            imageLoader: image.loader.defaults.ImageLoader,
        ): Fetcher? {
            // Returning null signals that this factory does not handle the given source.
            if (!handles(data)) return null
            return AndroidResourceFetcher(data, options)
        }
    }
}
