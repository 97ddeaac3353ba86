/*
 * Turns a remaining duration in milliseconds into a localized hours-and-minutes phrase built from
 * plural resources. Leftover seconds are dropped. At most one append runs, because the three hour
 * and minute conditions exclude each other.
 */
package app.cart.adapters

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R

class RemainingTimeFormatter(private val context: Context) {

    fun formatRemaining(remainingTimeInMillis: Long): String {
        // Integer division truncates. 5,430,000 ms is 5430 s, so minutes is 90 % 60 = 30 and hours
        // is 1.
        var remaining: Long = remainingTimeInMillis / 1000
        val minutes = (remaining / 60) % 60
        val hours = remaining / (60 * 60)
        val result = StringBuilder("")
        // 1 h 1 min uses the singular-minute resource and 1 h 30 min the plural one; the plural
        // quantity is hours in both cases.
        if (hours > 0 && minutes > 0) {
            if (minutes > 1L) {
                result.append(
                    context.resources.getQuantityString(
                        R.plurals.cart_package_remaining_hours_mins,
                        hours.toInt(),
                        hours,
                        minutes
                    )
                )
            } else {
                result.append(
                    context.resources.getQuantityString(
                        R.plurals.cart_package_remaining_hours_min,
                        hours.toInt(),
                        hours,
                        minutes
                    )
                )
            }
        }
        if (hours > 0 && minutes == 0L) {
            result.append(
                context.resources.getQuantityString(
                    R.plurals.cart_package_remaining_hours,
                    hours.toInt(),
                    hours
                )
            )
        }
        if (minutes > 0 && hours == 0L) {
            result.append(
                context.resources.getQuantityString(
                    R.plurals.cart_package_remaining_mins,
                    minutes.toInt(),
                    minutes
                )
            )
        }
        // For under one minute, zero or negative input, no branch runs and the result is empty.
        return result.toString()
    }
}
