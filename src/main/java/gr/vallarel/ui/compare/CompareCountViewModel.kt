/*
 * Keeps a count in a StateFlow that starts at 0. setCount replaces the value, and collectors
 * receive the new one.
 */
package gr.vallarel.ui.compare

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CompareCountViewModel : ViewModel() {

    private val mutableCount = MutableStateFlow(0)
    val count = mutableCount.asStateFlow()

    fun setCount(count: Int) {
        mutableCount.value = count
    }
}
