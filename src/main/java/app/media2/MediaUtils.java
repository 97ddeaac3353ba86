/*
 * Static helpers for media code: close a resource while dropping checked close errors, widen an
 * int array to a long array, test a byte prefix, and hand a MediaDataSource to a
 * MediaMetadataRetriever.
 */
package app.media2;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

import java.io.Closeable;

class MediaUtils {
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A null argument does nothing; a RuntimeException from close is rethrown, and only
            // checked exceptions are dropped.
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns a new long array for int[] input ({1, 2} becomes {1L, 2L}), the same array object
     * for long[], and null for anything else, null included.
     */
    static long[] toLongArray(Object obj) {
        if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            long[] longs = new long[ints.length];
            int i = 0;
            while (i < ints.length) {
                longs[i] = ints[i];
                i++;
            }
            return longs;
        } else if (obj instanceof long[]) {
            return (long[]) obj;
        } else {
            return null;
        }
    }

    // True when data begins with every byte of prefix.
    static boolean hasPrefix(byte[] data, byte[] prefix) {
        if (data == null || prefix == null) {
            return false;
        }
        // A prefix longer than data can't match, while an empty prefix skips the loop and returns
        // true.
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    static class MediaRetrieverHelper {
        MediaRetrieverHelper() {
        }

        static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource dataSource) {
            mediaMetadataRetriever.setDataSource(dataSource);
        }
    }
}
