package signin

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.niobiumlabs.android.apps.vallarel.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * Initiates the newer Google sign-in process using the Credential Manager API.
 *
 * This function uses the given `CredentialManager` and attempts to retrieve Google credentials
 * with the given credential request. If successful, it extracts the ID token from the
 * returned credential. It also handles various exceptions that might occur during the sign-in
 * process, returning a `SignInResult` to indicate the outcome.
 *
 * @receiver The activity from which this function is called.
 * @param credentialManager The credential manager used to retrieve the credential.
 * @param request The credential request.
 * @return A `SignInResult` indicating the outcome of the sign-in process. This can be:
 * - `SignInResult.Verified(data)`: Sign-in was successful, and `data` is the ID token.
 * - `SignInResult.Cancelled`: The user cancelled the sign-in flow.
 * - `SignInResult.SignInError.NoCredentials(message)`: No credentials were available.
 * - `SignInResult.SignInError.Failure(throwable)`: An error occurred during the sign-in process.
 * @throws CancellationException Only coroutine cancellation is rethrown by this function; it handles
 * `GetCredentialCancellationException`, `NoCredentialException`, and general `Exception`.
 */
private suspend fun ComponentActivity.handleLoginWithGoogle(
	credentialManager: CredentialManager?,
	request: GetCredentialRequest,
): SignInResult {
	// Every path returns a result; exceptions other than coroutine cancellation are converted rather
	// than rethrown to the caller.
	try {
		// A null manager gives a null credential, which falls through to the unexpected-credential
		// failure.
		val result = credentialManager?.getCredential(this, request)

		when (val credential = result?.credential) {
			is CustomCredential -> {
				// Only Google ID token credentials are accepted; any other custom type becomes a
				// failure naming its type.
				if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
					try {
						// Use googleIdTokenCredential and extract id to validate and
						// authenticate on your server
						val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
						return SignInResult.Verified(
							data = idToken
						)
					} catch (e: GoogleIdTokenParsingException) {
						return SignInResult.SignInError.Failure(e)
					}
				} else {
					return SignInResult.SignInError.Failure(
						throwable = IllegalArgumentException(
							"Unexpected credential type: ${credential.type}"
						)
					)
				}
			}

			else -> {
				// Catch any unrecognized credential type here.
				return SignInResult.SignInError.Failure(
					throwable = IllegalStateException(
						"Unexpected credential: $credential"
					)
				)
			}
		}
	} catch (_: GetCredentialCancellationException) {
		// Cancellation is checked before the general catch so the user backing out is not reported
		// as an error.
		return SignInResult.Cancelled
	} catch (e: NoCredentialException) {

		// Missing credentials get a localised message the UI can show instead of the raw
		// exception.
		return SignInResult.SignInError.NoCredentials(
			// More user friendly message
			message = getString(R.string.login_error_no_google_play_services_found)
		)
	} catch (e: Exception) {
		// Coroutine cancellation propagates; any other remaining exception is wrapped, including
		// ones not specific to credentials.
		if (e is CancellationException) throw e
		return SignInResult.SignInError.Failure(e)
	}
}

suspend fun ComponentActivity.loginWithGoogle(): SignInResult {
	val credentialManager = CredentialManager.create(this)
	// The server client id comes from resources and scopes the requested ID token.
	val id = getString(R.string.google_server_client_id)
	val googleIDOption = GetSignInWithGoogleOption
		.Builder(id)
		.build()

	val googleSignInRequest = GetCredentialRequest.Builder()
		.addCredentialOption(googleIDOption)
		.build()

	return handleLoginWithGoogle(credentialManager, googleSignInRequest)
}

suspend fun logoutFromGoogle(context: Context) {
	logoutFromCredentialManager(context)
}

private suspend fun logoutFromCredentialManager(context: Context) {
	// Using the application context keeps the manager from holding on to an activity.
	val credentialManager = CredentialManager.create(context.applicationContext)

	try {
		credentialManager.clearCredentialState(ClearCredentialStateRequest())
	} catch (e: ClearCredentialException) {
		// A failure to clear is only logged, so sign-out never throws for this case.
		sj0.a_2.a.p("AppCredentialManager").d(e, "Failed to clear credential state")
	}
}
