/*
 * Counts bytes written without storing them, and credits each count to whichever GraphRequest was
 * last announced through onCurrentRequestChanged. Each request gets one RequestProgress, created
 * on its first counted write and kept in progressMap, so switching back to an earlier request
 * resumes its tally. A request must be announced before writing, or the bytes are ignored.
 */
package app.facebook

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream

/**
 * An output stream that discards the written bytes and only counts them,
 * tracking the progress of each [GraphRequest][com.facebook.GraphRequest].
 */
class ProgressOutputStream(private val callbackHandler: Handler?) : OutputStream(), RequestChangeListener {
    private var currentRequest: GraphRequest? = null
    private var currentProgress: RequestProgress? = null
    private var totalBytesWritten = 0
    private val progressMap: MutableMap<GraphRequest?, RequestProgress?>

    init {
        progressMap = HashMap()
    }

    override fun onCurrentRequestChanged(currentRequest: GraphRequest?) {
        this.currentRequest = currentRequest
        // Picks up the request's existing tracker, or leaves it null so that addProgress creates
        // one on the first write.
        currentProgress = if (currentRequest != null) {
            progressMap[currentRequest]
        } else {
            null
        }
    }

    fun addProgress(size: Long) {
        // With no current request, the bytes are neither tracked nor added to the total.
        val currentRequest = currentRequest ?: return

        if (currentProgress == null) {
            currentProgress = RequestProgress(callbackHandler, currentRequest)
            progressMap[currentRequest] = currentProgress!!
        }
        currentProgress?.addProgress(size)
        totalBytesWritten += size.toInt()
    }

    fun getTotalBytesWritten(): Int {
        return totalBytesWritten
    }

    fun getProgressMap(): Map<GraphRequest?, RequestProgress?> {
        return progressMap
    }

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }
}
