package util

import coil3.Uri

/** True when the uri names a local file (`file` scheme). */
val Uri.isFileScheme: Boolean
    get() = scheme == "file"
