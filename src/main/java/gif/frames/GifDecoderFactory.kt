/*
 * Picks the decoder factory by platform level: API 28 (Android P) and up gets
 * AnimatedImageDecoder.Factory, while older releases always get StaticImageDecoder.Factory.
 */
package gif.frames

import android.os.Build
import app.bitmap.ImageDecoder
import decoder.gif.AnimatedImageDecoder
import decoder.gif.StaticImageDecoder
import image.decoding.DecoderFactoryProvider

/**
 * Provides the preferred GIF codec depending on android release
 */
public class GifDecoderFactory : DecoderFactoryProvider {
    override fun decoderFactory(): ImageDecoder.Factory {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AnimatedImageDecoder.Factory()
        } else {
            StaticImageDecoder.Factory()
        }
    }
}
