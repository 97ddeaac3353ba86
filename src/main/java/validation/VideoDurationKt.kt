package validation

/**
 * A picked video's duration in milliseconds (as File.getVideoDurationMs reads it) is valid when it
 * is positive: a video that plays for no time cannot be uploaded.
 */
fun Long.isValid(): Boolean = this > 0
