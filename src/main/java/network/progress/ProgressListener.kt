package network.progress

/**
 * Progress Listener.
 */
interface ProgressListener { fun onProgress(bytesWritten: Long, contentLength: Long) }
