package app.files

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

/**
 * Directory Listing and File Enumeration Extension Functions and Extension Utilities.
 */
open class DirectoryListing : PathNodes() {
    /**
     * JvmStatic lets Java callers reach listMatchingPaths without going through the companion
     * instance.
     */
    companion object {
        /**
         * Lists all paths matching the specified GLOB pattern in this directory.
         * @param glob The GLOB pattern to match against the paths. Defaults to "*",
         * which matches all files and directories.
         * @return A List of Paths that match the specified GLOB pattern.
         * @throws IOException If an I/O error occurs.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Path.listMatchingPaths(glob: String = "*"): List<Path> =
            Files.newDirectoryStream(this, glob).use { it.toList() }
    }
}
