/*
 * Declares an activity-result callback contract, with a factory whose create always returns a new
 * DefaultActivityResultHandler.
 */
package app.facebook

import android.content.Intent
import app.callback.DefaultActivityResultHandler

interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object CallbackFactory {
        @JvmStatic
        fun create(): ActivityResultHandler {
            return DefaultActivityResultHandler()
        }
    }
}
