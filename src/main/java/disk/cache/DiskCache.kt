/*
 * Puts a string-keyed cache interface over an LruDiskStore. Each entry has two files: index 0
 * holds metadata and index 1 holds data. edit, get and remove map the caller's key through keyFor
 * before calling the store. The store's editors and snapshots are wrapped so callers see only
 * Cache2 types.
 */
package disk.cache

import kotlin.coroutines.CoroutineContext
import okio.ByteString
import okio.FileSystem
import okio.Path

public class DiskCache(
    val maxSize: Long,
    val directory: Path,
    private val fileSystem: FileSystem,
    cleanupCoroutineContext: CoroutineContext,
) : Cache2 {

    /**
     * valueCount is 2 because the wrappers use exactly file 0 and file 1 for each entry.
     */
    private val store = LruDiskStore(
        fileSystem = fileSystem,
        directory = directory,
        maxSize = maxSize,
        appVersion = 3,
        valueCount = 2,
        cleanupCoroutineContext = cleanupCoroutineContext,
    )

    /**
     * Store entries are addressed by the result of this chain, not by the raw key. edit, get and
     * remove all use it, so they reach the same entry.
     */
    private fun keyFor(key: String): String {
        return ByteString.B.d(key).U().E()
    }

    override fun getFileSystem(): FileSystem = fileSystem

    override fun edit(key: String): Cache2.Editor? {
        // When the store returns no editor, null is passed through to the caller.
        val editor = store.edit(keyFor(key)) ?: return null
        return EditorWrapper(editor)
    }

    override fun get(key: String): Cache2.Snapshot? {
        val snapshot = store.get(keyFor(key)) ?: return null
        return SnapshotWrapper(snapshot)
    }

    override fun clear() {
        store.clear()
    }

    override fun remove(key: String): Boolean {
        return store.remove(keyFor(key))
    }

    public companion object

    private class EditorWrapper(private val editor: LruDiskStore.Editor) : Cache2.Editor {
        override fun getMetadata(): Path = editor.file(0)

        override fun getData(): Path = editor.file(1)

        override fun commitAndGet(): Cache2.Snapshot? {
            // If the commit yields no snapshot, null is returned and nothing is wrapped.
            val snapshot = editor.commitAndGet() ?: return null
            return SnapshotWrapper(snapshot)
        }

        override fun abort() = editor.abort()
    }

    private class SnapshotWrapper(private val snapshot: LruDiskStore.Snapshot) : Cache2.Snapshot {
        override fun getMetadata(): Path = snapshot.file(0)

        override fun getData(): Path = snapshot.file(1)

        /**
         * A snapshot can open an editor on its own entry; if the store refuses, the result is
         * null.
         */
        override fun edit(): Cache2.Editor? {
            val editor = snapshot.edit() ?: return null
            return EditorWrapper(editor)
        }

        override fun close() = snapshot.close()
    }
}
