/*
 * Maps numeric error codes to string resource ids for user-facing messages, falling back to the
 * generic message for any unlisted code.
 */
package app.locker

import com.niobiumlabs.android.apps.vallarel.R

internal fun Int.mapErrorCode() = when (this) {
    -4 -> R.string.locker_bt_required_error
    -5, -6 -> R.string.locker_another_open_ongoing

    8 -> R.string.locker_out_of_range_message

    -8, -1, -11, -7, -9, -10, -2, 19, -3 -> R.string.locker_generic_error_message

    133, 140 -> R.string.locker_not_found_error

    else -> R.string.locker_generic_error_message
}

/**
 * A true hardwareError overrides the code entirely, so 8 still yields the generic message instead
 * of the out-of-range one.
 */
internal fun Int.mapErrorCodeWithHardware(
    hardwareError: Boolean,
) = if (hardwareError) {
    R.string.locker_generic_error_message
} else {
    mapErrorCode()
}
