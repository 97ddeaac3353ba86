/*
 * Passes each activity result to the last action set; results that arrive before any action is set
 * are dropped.
 */
package app.ui

import androidx.activity.result.ActivityResultCallback

internal class ResultCallback<T> : ActivityResultCallback<T> {
	private var callback: ((T) -> Unit)? = null
	
	override fun onActivityResult(result: T) {
		callback?.let {
			it(result)
		}
	}
	
	fun setCallback(action: ((T) -> Unit)) {
		callback = action
	}
}
