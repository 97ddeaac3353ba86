/*
 * Acquire and release are used in pairs on the same thread. Acquire takes the ReentrantLock shared
 * by all instances with the same name and, when asked, an exclusive lock on a name.lck file.
 * Release closes that channel and then unlocks.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// Guards work under a name: an in-process lock shared per name, and optionally a file lock across processes.
internal class NamedFileLock(
    name: String,
    lockDir: File?,
    private val processLock: Boolean,
) {
    private val lock = getLock(lockProvider, name)

    /**
     * For name sync and lockDir /tmp/locks this gives /tmp/locks/sync.lck. It is null without a
     * directory, which makes any process lock fail.
     */
    private val lockFile = lockDir?.let { File(it, "$name.lck") }

    private var channel: FileChannel? = null

    fun acquire(lockProcess: Boolean = processLock) {
        lock.lock()
        try {
            if (lockProcess) {
                // A missing directory or an unopenable file lands in the outer catch, so acquire
                // returns with only the in-process lock held.
                val file = lockFile ?: throw IOException("No lock directory was provided.")
                file.parentFile?.mkdirs()
                val lockChannel = FileOutputStream(file).channel
                try {
                    // Blocks until no other process holds the file. On failure the channel is
                    // closed before rethrowing.
                    lockChannel.lock()
                } catch (e: IOException) {
                    try {
                        lockChannel.close()
                    } catch (ignored: IOException) {
                    }
                    throw e
                }
                channel = lockChannel
            }
        } catch (e: IOException) {
            // The process lock is best effort; the in-process lock is still held.
            channel = null
        }
    }

    fun release() {
        try {
            channel?.close()
        } catch (e: IOException) {
        }
        lock.unlock()
    }

    private fun getLock(lockProvider: LockProvider, key: String): Lock {
        return lockProvider.lockFor(key)
    }

    internal companion object {
        val locks = HashMap<String, Lock>()

        private val lockProvider = LockProvider()
    }

    private class LockProvider {

        /**
         * Synchronizing on the shared map means concurrent lookups of one key get the same lock,
         * so equal names exclude each other.
         */
        fun lockFor(key: String): Lock = synchronized(locks) {
            locks.getOrPut(key, { ReentrantLock() })
        }
    }
}
