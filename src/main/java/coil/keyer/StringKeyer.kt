package coil.keyer

import request.Options
import image.loader.defaults.ImageSource

internal class StringKeyer : Keyer<ImageSource> {

    override fun key(data: ImageSource, options: Options): String? {
        // This never returns null. Sources with equal string forms share a key.
        return data.toString()
    }
}
