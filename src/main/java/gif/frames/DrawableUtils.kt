/*
 * Connects the GIF decoder to Android graphics APIs. Two factories turn optional start and end
 * lambdas into platform or AndroidX animation callbacks. A post-processor adapter runs a
 * PostProcessor2 on the canvas and maps its PixelOpacity result to a PixelFormat int. An extension
 * reads a whole okio stream into a direct ByteBuffer.
 */
@file:JvmName("DrawableUtils")

package gif.frames

import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import decoder.gif.PixelOpacity
import decoder.gif.PostProcessor2
import okio.BufferedSource
import java.nio.ByteBuffer

/**
 * Null lambdas are skipped through safe calls and the drawable argument is ignored;
 * createVectorCallback does the same for the AndroidX callback type.
 */
internal fun createAnimationCallback(
    start: (() -> Unit)?,
    end: (() -> Unit)?,
): Animatable2.AnimationCallback {
    return object : Animatable2.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            start?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            end?.invoke()
        }
    }
}

internal fun createVectorCallback(
    start: (() -> Unit)?,
    end: (() -> Unit)?,
): Animatable2Compat.AnimationCallback {
    return object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            start?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            end?.invoke()
        }
    }
}

internal fun createPostProcessor(postProcessor: PostProcessor2): PostProcessor {
    return PostProcessor { canvas -> postProcess(postProcessor, canvas).toOpacityValue() }
}

/**
 * Post-processes [canvas] with [postProcessor].
 *
 * @see PostProcessor.onPostProcess
 */
private fun postProcess(postProcessor: PostProcessor2, canvas: Canvas): PixelOpacity {
    return postProcessor.process(canvas)
}

internal fun PixelOpacity.toOpacityValue() = when (this) {
    // UNKNOWN tells the platform that post-processing left the bitmap's opacity as it was.
    PixelOpacity.UNCHANGED -> PixelFormat.UNKNOWN
    PixelOpacity.TRANSLUCENT -> PixelFormat.TRANSLUCENT
    PixelOpacity.OPAQUE -> PixelFormat.OPAQUE
}

internal fun BufferedSource.toByteBuffer(): ByteBuffer {
    // Pulls the whole stream into the source's own buffer; the Boolean result is ignored, so a
    // short stream still goes on.
    request(Long.MAX_VALUE)
    val byteBuffer = ByteBuffer.allocateDirect(buffer.size.toInt())
    // A single read may copy only part of the buffer, so the loop repeats until the buffer is
    // drained.
    while (!buffer.exhausted()) {
        buffer.read(byteBuffer)
    }
    // Flipping sets position to 0 and limit to the byte count written, so readers start at the
    // first byte.
    byteBuffer.flip()
    return byteBuffer
}
