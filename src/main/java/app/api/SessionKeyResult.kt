package app.api

/**
 * Outcome of checking the stored session key against the one the client credentials give.
 */
sealed class SessionKeyResult {
    /** The stored key matches. */
    object Valid : SessionKeyResult()

    /** The stored key is empty or stale; [sessionKey] is the one to store. */
    class NewKey(val sessionKey: String) : SessionKeyResult()
}
