/*
 * Decodes GIF, WebP and, from Android R, HEIF data into a drawable with the platform ImageDecoder.
 * The Factory checks the source with ImageUtils and creates a decoder only for those formats.
 * decode runs the blocking decode interruptibly. When the header is read, a listener computes the
 * target size, applies the allocator, memory policy, color space and post-processor options, and
 * records whether the image was downsampled. An animated result then gets the requested repeat
 * count and start and end callbacks, and is wrapped before it becomes the image result.
 */
package decoder.gif

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import app.bitmap.DecodeResult
import app.bitmap.Decoder
import app.bitmap.DecodingSources
import app.bitmap.FetchSource
import app.bitmap.HeaderDecodedListeners
import app.bitmap.ImageUtils
import fetch.SourceFetchResult
import gif.frames.DrawableUtils
import gif.frames.GifSources
import image.loader.defaults.ImageLoader
import image.loader.defaults.ImageResultDrawables
import image.request.ImageLoadOptions
import image.request.Options
import image.request.VideoLoadOptions
import image.size.PrecisionMode
import image.size.WrappedDrawable
import image.util.AllocatorUtils
import image.util.PackedSize
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import okio.BufferedSource

class AnimatedImageDecoder(
    private val source: FetchSource,
    private val options: Options,
    private val enforceMinimumFrameDelay: Boolean,
) : Decoder {

    /**
     * isSampled is set by HeaderDecodedListener during decodeDrawable and read only after decoding
     * returns.
     */
    override suspend fun decode(): DecodeResult {
        val isSampled = Ref.BooleanRef()
        // runInterruptible lets cancelling the coroutine interrupt the blocking decode.
        val interruptedDrawable = runInterruptible { decodeDrawable(isSampled) }
        val finalDrawable = wrapDrawable(interruptedDrawable)
        val imageResult = ImageResultDrawables.toImageResult(finalDrawable)
        return DecodeResult(imageResult, isSampled.element)
    }

    private suspend fun wrapDrawable(baseDrawable: Drawable): Drawable {
        // Non-animated drawables are returned as decoded, with no repeat count, callbacks or
        // wrapping.
        if (baseDrawable !is AnimatedImageDrawable) {
            return baseDrawable
        }
        // -2 leaves the drawable's own repeat count untouched
        if (GifOptions.repeatCount(options) != -2) {
            baseDrawable.repeatCount = GifOptions.repeatCount(options)
        }
        val onStart = GifOptions.onStart(options)
        val onEnd = GifOptions.onEnd(options)
        if (onStart != null || onEnd != null) {
            // The callback is registered on the main dispatcher, and the block runs right away if
            // the call is already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                baseDrawable.registerAnimationCallback(
                    DrawableUtils.createAnimationCallback(onStart, onEnd)
                )
            }
        }
        return WrappedDrawable(baseDrawable, options.allowUpscale)
    }

    private fun decodeDrawable(isSampled: Ref.BooleanRef): Drawable {
        // use closes the wrapped source when decoding ends, whether it returns or throws.
        val gifSource = GifSources.wrapSource(source, enforceMinimumFrameDelay)
        return gifSource.use {
            var imageSource = DecodingSources.createSource(it, options, true)
            // When no ImageDecoder source can be created directly, the stream is read into a byte
            // buffer and decoded from memory.
            if (imageSource == null) {
                imageSource = ImageDecoder.createSource(it.source().use(DrawableUtils::toByteBuffer))
            }
            ImageDecoder.decodeDrawable(
                imageSource,
                HeaderDecodedListeners.asHeaderDecodedListener(
                    HeaderDecodedListener(this, isSampled),
                ),
            )
        }
    }

    /**
     * Called from the header listener, the point at which ImageDecoder settings take effect before
     * the pixels are decoded.
     */
    private fun applyDecoderOptions(decoder: ImageDecoder) {
        decoder.allocator = if (AllocatorUtils.isHardware(ImageLoadOptions.allocation(options))) {
            ImageDecoder.ALLOCATOR_HARDWARE
        } else {
            ImageDecoder.ALLOCATOR_SOFTWARE
        }
        decoder.memorySizePolicy = if (ImageLoadOptions.isDefaultMemoryPolicy(options)) {
            ImageDecoder.MEMORY_POLICY_DEFAULT
        } else {
            ImageDecoder.MEMORY_POLICY_LOW_RAM
        }
        ImageLoadOptions.targetColorSpace(options)?.let(decoder::setTargetColorSpace)
        // A null post-processor option leaves the decoder with no post-processor.
        decoder.postProcessor = GifOptions.postProcessor(options)?.let(DrawableUtils::createPostProcessor)
    }

    private class HeaderDecodedListener(
        private val animatedImageDecoder: AnimatedImageDecoder,
        private val isSampled: Ref.BooleanRef,
    ) : ImageDecoder.OnHeaderDecodedListener {

        override fun onHeaderDecoded(
            decoder: ImageDecoder,
            info: ImageDecoder.ImageInfo,
            source: ImageDecoder.Source
        ) {
            val srcWidth = info.size.width
            val srcHeight = info.size.height
            val dstSize = ImageUtils.computeSize(
                srcWidth,
                srcHeight,
                animatedImageDecoder.options.dstSize,
                animatedImageDecoder.options.allowUpscale,
                VideoLoadOptions.frameFlags(animatedImageDecoder.options),
            )
            val dstWidth = PackedSize.width(dstSize)
            val dstHeight = PackedSize.height(dstSize)

            // The target size is changed only when both source dimensions are positive and differ
            // from the computed destination size.
            if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
                val scale = ImageUtils.computeScale(
                    srcWidth,
                    srcHeight,
                    dstWidth,
                    dstHeight,
                    animatedImageDecoder.options.allowUpscale,
                )
                // Example: a 400x300 source with scale 0.5 is marked as sampled and is decoded at
                // 200x150.
                isSampled.element = scale < 1

                // A scale of 1 or more, which is no downsampling, is applied only when precision
                // is EXACT; otherwise the source size is kept.
                if (isSampled.element || animatedImageDecoder.options.precision == PrecisionMode.EXACT) {
                    decoder.setTargetSize(
                        (srcWidth * scale).roundToInt(),
                        (srcHeight * scale).roundToInt(),
                    )
                }
            }

            // The options are applied even when the size is left unchanged.
            animatedImageDecoder.applyDecoderOptions(decoder)
        }
    }

    companion object

    /**
     * enforceMinimumFrameDelay defaults to true on API levels below UPSIDE_DOWN_CAKE.
     */
    class Factory(
        private val enforceMinimumFrameDelay: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
    ) : Decoder.Factory {

        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
            val source = result.source.source()
            // Returns null for data that none of the format checks accept.
            if (!isAnimatedImage(source)) {
                return null
            }
            return AnimatedImageDecoder(result.source, options, enforceMinimumFrameDelay)
        }

        private fun isAnimatedImage(source: BufferedSource): Boolean {
            // && binds tighter than ||, so the Android R check applies only to the HEIF test.
            return ImageUtils.isGif(source) ||
                    ImageUtils.isWebP(source) ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ImageUtils.isHeif(source)
        }
    }
}
