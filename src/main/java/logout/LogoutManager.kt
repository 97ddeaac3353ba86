package logout

/**
 * Logs the current user out of the app.
 */
interface LogoutManager {

    /**
     * Suspends until the server call and the provider sign-outs have finished.
     */
    suspend fun logout()
}
