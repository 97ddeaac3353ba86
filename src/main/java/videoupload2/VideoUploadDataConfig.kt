package videoupload2

/**
 * Configuration data for video upload texts.
 *
 * @property screenText Screen text
 * @property successUploadText Text shown after a successful upload
 * @property successTitleText Title text on success
 * @property ctaText Call-to-action text
 */
data class VideoUploadDataConfig(
    val screenText: String?,
    val successUploadText: String?,
    val successTitleText: String?,
    val ctaText: String?,
)
