package fetch

import app.bitmap.DataSource
import app.bitmap.FetchSource

/**
 * A [FetchResult] that exposes its data as a [FetchSource].
 *
 * @param source The data source.
 * @param mimeType The MIME type of the source.
 */
data class SourceFetchResult(
    val source: FetchSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult
