/*
 * Models a sign-in outcome as a closed set: cancelled, verified with a string, or an error.
 */
package signin

sealed interface SignInResult {

    data object Cancelled : SignInResult

    data class Verified(val data: String) : SignInResult

    sealed interface SignInError : SignInResult {
        data class Failure(val throwable: Throwable) : SignInError
        data class NoCredentials(override val message: String) : SignInError
        /**
         * Defaults to null, so Failure has no message and only NoCredentials supplies one.
         */
        val message: String?
            get() = null
    }
}
