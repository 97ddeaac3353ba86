/*
 * Wraps a sink so that IOExceptions from write, flush and close go to onException instead of being
 * thrown. After the first failure, later writes discard their bytes.
 */
package disk.cache

import java.io.IOException
import okio.Buffer
import okio.Sink

/**
 * A fault-tolerant sink that ignores safely IOExceptions.
 */
internal class FaultTolerantSink(
    private val delegate: Sink,
    private val onException: (IOException) -> Unit,
) : Sink {

    /**
     * Set by any failed operation. It is never reset, so one error disables writing for the life
     * of this sink.
     */
    private var failed = false

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        if (failed) {
            // Skipping still consumes byteCount bytes from source, so the caller's buffer moves on
            // as if the write had worked.
            source.skip(byteCount)
            return
        }

        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        // flush and close do not check failed; they still call the delegate after an earlier
        // error.
        try {
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun timeout() = delegate.timeout()
}
