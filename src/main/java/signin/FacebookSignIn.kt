package signin

import androidx.activity.ComponentActivity
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.facebook.e_2
import app.facebook.f_2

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
	val facebookCallManager = e_2.a_2.a()
	val instance = LoginManager.j.c()
	com.facebook.e_2.V(false)

	// The callback must be registered before login starts, otherwise an immediate result would be
	// lost.
	instance.p(facebookCallManager, object : f_2<LoginResult> {
		override fun b(error: FacebookException) {
			cont.resume(SignInResult.SignInError.Failure(error))
		}

		override fun a(result: LoginResult) {
			// The returned value is passed through unchanged as the verified data.
			val data = result.a().o()
			cont.resume(SignInResult.Verified(data))
		}

		override fun onCancel() {
			cont.resume(SignInResult.Cancelled)
		}
	})

	instance.k(this, facebookCallManager, permissions)

	// Unregistering on cancellation stops the callback from resuming a cancelled continuation.
	cont.invokeOnCancellation {
		instance.w(facebookCallManager)
	}
}

/**
 * Signs the user out from Facebook.
 */
fun signOutFromFacebook() {
	// This only clears the login held by the shared manager; nothing here is awaited.
	LoginManager.j.c().l()
}
