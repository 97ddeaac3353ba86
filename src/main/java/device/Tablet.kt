package device

import android.content.Context
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Whether the device gets the tablet layouts (the isTablet resource, true on large screens).
 */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)
