package firebase

/**
 * Firebase Installation ID data.
 */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
