package app.bitmap;

import android.graphics.ImageDecoder;

public final class HeaderDecodedListeners {

    /**
     * Casts the given object to a header decoded listener.
     */
    public static ImageDecoder.OnHeaderDecodedListener asHeaderDecodedListener(
            final Object listener) {
        // Unchecked cast; anything that is not a listener throws ClassCastException.
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
