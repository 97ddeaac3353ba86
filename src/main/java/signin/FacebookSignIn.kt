package signin

import androidx.activity.ComponentActivity
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk

/**
 * Launches the Facebook Sign-In process.
 *
 * @receiver The activity from which to launch the sign-in process.
 * @return A [SignInResult] representing the outcome of the sign-in process. This can be:
 *         - [SignInResult.Verified]: The sign-in was successful, and the result contains the returned login data.
 *         - [SignInResult.SignInError.Failure]: An error occurred during the sign-in process.
 *         - [SignInResult.Cancelled]: The user canceled the sign-in process.
 */
suspend fun ComponentActivity.signInWithFacebook(): SignInResult = suspendCancellableCoroutine { cont ->
	val permissions = listOf("email")
	val facebookCallManager = CallbackManager.Factory.create()
	val instance = LoginManager.getInstance()
	FacebookSdk.setAutoLogAppEventsEnabled(false)

	// The callback must be registered before login starts, otherwise an immediate result would be
	// lost.
	instance.registerCallback(facebookCallManager, object : FacebookCallback<LoginResult> {
		override fun onError(error: FacebookException) {
			cont.resume(SignInResult.SignInError.Failure(error))
		}

		override fun onSuccess(result: LoginResult) {
			// The returned value is passed through unchanged as the verified data.
			val data = result.accessToken.token
			cont.resume(SignInResult.Verified(data))
		}

		override fun onCancel() {
			cont.resume(SignInResult.Cancelled)
		}
	})

	instance.logIn(this, facebookCallManager, permissions)

	// Unregistering on cancellation stops the callback from resuming a cancelled continuation.
	cont.invokeOnCancellation {
		instance.unregisterCallback(facebookCallManager)
	}
}

/**
 * Signs the user out from Facebook.
 */
fun signOutFromFacebook() {
	// This only clears the login held by the shared manager; nothing here is awaited.
	LoginManager.getInstance().logOut()
}
