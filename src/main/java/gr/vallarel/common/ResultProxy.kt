package gr.vallarel.common

import androidx.activity.result.ActivityResultCallback

/**
 * The callback registered once for an [ActivityResultLauncherFacade]; it hands each result to the
 * action set by the latest launch.
 */
internal class ResultProxy<O> : ActivityResultCallback<O> {
    private var action: ((O) -> Unit)? = null

    fun setAction(action: (O) -> Unit) {
        this.action = action
    }

    override fun onActivityResult(result: O) {
        action?.invoke(result)
    }
}
