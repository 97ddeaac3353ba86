/*
 * Keeps one nullable flag in LiveData that starts empty; observers are tied to a lifecycle, and
 * setEnabled writes only when the value changes, so the first call with true or false always
 * notifies.
 */
package gr.vallarel.ui.sku.comments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as ObservableValue

class CommentAlertViewModel : ViewModel() {

    private val enabledState = ObservableValue<Boolean?>()

    fun observeEnabled(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        enabledState.observe(lifecycleOwner, observer)
    }

    fun setEnabled(enabled: Boolean) {
        if (enabledState.getValue() != enabled) {
            enabledState.setValue(enabled)
        }
    }
}
