package app.facebook

import com.facebook.FacebookException

/**
 * Callback interface for receiving information about the status of successful
 * or failed requests.
 *
 * @param RESULT the type of result expected for the request.
 */
interface RequestCallback<RESULT> {
    /**
     * Called to indicate the request has completed successfully.
     *
     * @param result the new deserialized response.
     */
    fun onSuccess(result: RESULT)

    /**
     * Called to indicate the request failed.
     *
     * @param error an error describing the failure.
     */
    fun onError(error: FacebookException)

    /**
     * Called to indicate the request is cancelled.
     */
    fun onCancel()
}
