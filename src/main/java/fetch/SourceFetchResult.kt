package fetch

import coil3.decode.DataSource
import coil3.decode.ImageSource

/**
 * A [FetchResult] that exposes its data as a [ImageSource].
 *
 * @param source The data source.
 * @param mimeType The MIME type of the source.
 */
data class SourceFetchResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult
