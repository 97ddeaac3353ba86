/*
 * Gives one shared Coil disk cache in the system temporary directory. It is built lazily, the
 * first time cache is read.
 */
package disk.cache

import coil3.disk.DiskCache as Cache2
import okio.FileSystem

private val lazyCache =
    lazy {
        Cache2.Builder()
            .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache")
            .build()
    }

val cache: Cache2
    get() = lazyCache.value
