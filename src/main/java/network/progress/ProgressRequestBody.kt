/*
 * Wraps a request body so its bytes pass through a ProgressSink that reports progress, while
 * length and type come from the wrapped body.
 */
package network.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

/**
 * A request body wrapper with progress listener.
 */
class ProgressRequestBody(private val requestBody: RequestBody, private val onProgressUpdate: ProgressListener) :
    RequestBody() {

    override fun contentLength() = requestBody.contentLength()

    override fun contentType() = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = ProgressSink(sink, this, onProgressUpdate).buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the buffered bytes into the counting sink before writeTo returns.
        bufferedSink.flush()
    }
}
