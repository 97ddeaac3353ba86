package gif.frames

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

/**
 * Wraps an okio [Source] to process a GIF stream and replace every frame delay below 2 with 10 (100ms).
 */
internal class GifDelayFixSource(
    delegate: Source,
) : ForwardingSource(delegate) {

    /**
     * An internal buffer to hold any data that has not yet been emitted to the caller.
     */
    private val buffer = Buffer()

    /**
     * Tries to fill [buffer] up to [byteCount] bytes with a single read from the delegate.
     *
     * @return true if there are at least [byteCount] bytes in [buffer].
     */
    private fun ensureBuffered(byteCount: Long): Boolean {
        // A single read may return fewer bytes than asked, or -1 at end of stream; either way the
        // result is false, and any bytes that did arrive stay in buffer.
        if (buffer.size >= byteCount) {
            return true
        }
        val remaining = byteCount - buffer.size
        return super.read(buffer, remaining) == remaining
    }

    /**
     * Find the index of [bytes] in [buffer] or -1.
     *
     * Walks through the [buffer] looking for the first byte and then checks if the rest of
     * [bytes] follows.
     */
    private fun indexOfMarker(bytes: ByteString): Long {
        var index = -1L
        // Each pass restarts the byte search one past the previous hit, so a first-byte match that
        // fails the full comparison is skipped rather than found again.
        while (buffer.indexOf(bytes[0], index + 1).also { index = it } != -1L) {
            if (ensureBuffered(bytes.size.toLong()) && buffer.rangeEquals(index, bytes)) return index
        }
        return -1L
    }

    /**
     * Moves up to [byteCount] bytes from [buffer] to [sink].
     *
     * @return the number of bytes written to sink, or 0 if [buffer] is empty.
     */
    private fun readFromBuffer(sink: Buffer, byteCount: Long): Long {
        // Buffer.read returns -1 when empty; clamping to 0 lets the count be added straight into a
        // running total.
        return buffer.read(sink, byteCount).coerceAtLeast(0)
    }

    /**
     * Copies bytes to sink, rewriting each low frame delay found in what is currently buffered.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        // Start by ensuring we have byteCount in the buffer.
        ensureBuffered(byteCount)

        if (buffer.size == 0L) {
            // A zero-byte request is answered with 0; otherwise an empty buffer after the fill
            // means the delegate is exhausted.
            return if (byteCount == 0L) 0 else -1
        }
        var result = 0L
        // Every pass consumes the buffer through one marker, so the loop ends once no marker
        // remains in buffered data.
        while (true) {
            // Find the next GIF frame delay.
            val index = indexOfMarker(FRAME_DELAY_MARKER)

            if (index == -1L) {
                break
            }

            // Transfer all bytes up to the GIF frame delay to sink.
            result += readFromBuffer(sink, index + 4)

            // If frame delay is below 2, change it to 10.
            if (ensureBuffered(5) && buffer[4] == 0.toByte() &&
                ((buffer[2].toUByte().toInt() shl 8) or buffer[1].toUByte().toInt()) < 2
            ) {
                // The buffer now starts right after the marker: the packed byte, then the delay as
                // two little-endian bytes. Example: 05 01 00 becomes 05 0A 00, a delay of 1 raised
                // to 10.
                sink.writeByte(buffer[0].toInt())
                sink.writeByte(10)
                sink.writeByte(0)
                // Only the three rewritten bytes are dropped; the following bytes stay buffered
                // and are copied out on a later pass.
                buffer.skip(3)
            }
        }

        // Transfer any remaining bytes to sink.
        if (result < byteCount) {
            result += readFromBuffer(sink, byteCount - result)
        }

        // -1 tells the caller that nothing more will come.
        return if (result == 0L) -1 else result
    }

    private companion object {
        /**
         * Four bytes long; read() copies through index + 4 so the byte after it is at buffer[0].
         */
        private val FRAME_DELAY_MARKER = "0021F904".decodeHex()
    }
}
