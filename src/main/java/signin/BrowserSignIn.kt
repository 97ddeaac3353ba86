package signin

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun getDefaultBrowserPackage(context: Context) = findDefaultBrowserPackage(context)

private fun findDefaultBrowserPackage(context: Context): String? {
    // A bare http URI resolves to whichever activity handles web links, so its package is the
    // default browser or null.
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
    return context.packageManager.resolveActivity(browserIntent, 0)?.activityInfo?.packageName
}

/**
 * Launches a browser to handle user sign-in.
 *
 * @receiver The activity from which to launch the sign-in process.
 * @param url The URL that is opened for the sign-in process.
 * @return A [SignInResult] representing the outcome of the sign-in process.
 */
suspend fun ComponentActivity.launchBrowserSignIn(url: String): SignInResult =
    suspendCancellableCoroutine { cont ->
        val providedPackages = CustomTabsClient.getPackageName(this, emptyList())
        // Packages from the shared settings take priority; the default browser is only a fallback
        // when none is returned.
        val libPackage = providedPackages ?: getDefaultBrowserPackage(this)

		// Bad url
        if (url.isEmpty()) {
            cont.resume(SignInResult.SignInError.Failure(IllegalStateException("Invalid URL")))
        }

        // No browser available
		if (libPackage == null) {
			cont.resume(SignInResult.SignInError.Failure(ActivityNotFoundException()))
		}

        // Either check above may already have resumed; stopping here keeps the intent from
        // launching and prevents a second resume.
        if (!cont.isActive) return@suspendCancellableCoroutine

        val customTabsIntentBuilder: CustomTabsIntent = CustomTabsIntent.Builder()
			.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
			.setShowTitle(false)
			.build()

		// Setup and launch the browser intent
        val intent = customTabsIntentBuilder.intent
        intent.apply {
            `package` = libPackage
            // NO_HISTORY keeps the browser screen off the back stack once sign-in returns.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
				Intent.FLAG_ACTIVITY_CLEAR_TOP
            data = Uri.parse(url)
        }

		// The callback fires at most once per launch; a second resume would throw, hence the
		// completion check inside.
		lateinit var launcher: ActivityResultLauncher<Intent>
		launcher = activityResultRegistry.register(
			"skz-browser-sign-in",
			ActivityResultContracts.StartActivityForResult()
		) { result ->
			// The launcher is only needed for this single result
			launcher.unregister()

			// Ignore the value that is returned in case the cont is already completed
			if (cont.isCompleted) return@register

			fun launchFailure(throwable: Throwable) {
				cont.resume(SignInResult.SignInError.Failure(throwable))
			}

			when (result.resultCode) {
				Activity.RESULT_OK -> {
					// A RESULT_OK without a data URI still counts as a failure, not a
					// verification.
					val returnedUrl = result.data?.dataString
					if (returnedUrl == null) {
						launchFailure(IllegalStateException("No data returned"))
					} else {
						cont.resume(SignInResult.Verified(returnedUrl))
					}
				}

				Activity.RESULT_CANCELED -> {
					cont.resume(SignInResult.Cancelled)
				}

				else -> {
					launchFailure(IllegalStateException("Unknown error"))
				}
			}
		}

		launcher.launch(intent)

		// Clear launcher in case the coroutine is cancelled
		cont.invokeOnCancellation {
			launcher.unregister()
		}
	}
