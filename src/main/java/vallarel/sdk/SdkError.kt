package vallarel.sdk

/** An error that a request of the SDK ends with. */
open class SdkError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
