package app.fragment

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlags {
	fun defaultFlags(): Int =
		// From Android 12 (API 31) on, PendingIntents need an explicit mutability flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Update-current keeps one intent per request and refreshes its extras.
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		} else {
			PendingIntent.FLAG_UPDATE_CURRENT
		}
}
