/*
 * Walks the ContextWrapper chain through baseContext until it reaches a ComponentActivity, and
 * throws IllegalStateException if the chain ends without one.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

internal fun Context.findComponentActivity(): ComponentActivity {
	var context = this
	while (context is ContextWrapper) {
		if (context is ComponentActivity) return context
		context = context.baseContext
	}
	throw IllegalStateException("Composable must be hosted in a ComponentActivity")
}
