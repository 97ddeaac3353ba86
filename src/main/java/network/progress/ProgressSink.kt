/*
 * Forwards bytes to the wrapped sink, then reports the running byte total and the body length
 * after each write.
 */
package network.progress

import okhttp3.RequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Forwarding sink with progress tracking.
 */
class ProgressSink(
    sink: Sink,
    private val requestBody: RequestBody,
    private val onProgressListener: ProgressListener
) : ForwardingSink(sink) {
    /**
     * Starts at zero, and ProgressRequestBody makes a new sink for each writeTo call.
     */
    private var totalBytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        totalBytesWritten += byteCount
        onProgressListener.onProgress(totalBytesWritten, requestBody.contentLength())
    }
}
