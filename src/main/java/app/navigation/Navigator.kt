package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts the screens that an intent names from the given context; from a context that is no
 * activity the screen starts in a new task.
 */
class Navigator(private val context: Context) {

    fun navigate(intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
