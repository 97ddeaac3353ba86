package support

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks for the notification permission that the promo consent needs. */
object PromoConsentChecker {

    /**
     * On Android 13 and later asks the user for POST_NOTIFICATIONS and suspends until the answer;
     * before that no permission exists and the answer is whether notifications are enabled.
     */
    suspend fun requestNotificationPermission(activity: ComponentActivity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }
        var registered: ActivityResultLauncher<String>? = null
        try {
            return suspendCancellableCoroutine { cont ->
                val launcher = activity.activityResultRegistry.register(
                    "promo-consent-notifications",
                    ActivityResultContracts.RequestPermission(),
                ) { granted -> cont.resume(granted) }
                registered = launcher
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                cont.invokeOnCancellation { launcher.unregister() }
            }
        } finally {
            registered?.unregister()
        }
    }
}
