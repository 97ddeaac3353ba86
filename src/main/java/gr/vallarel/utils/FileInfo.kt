package gr.vallarel.utils

/**
 * What a content provider tells of a picked file: its display name and its size in bytes (-1 when
 * unknown).
 */
class FileInfo {
    var name: String? = null
    var size: Long = -1
}
