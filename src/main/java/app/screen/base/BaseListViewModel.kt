/*
 * Holds a list screen's items and a Bundle of saved state; setItems with null stores an empty
 * list, and getSavedState returns the live Bundle, so callers write into it directly.
 */
package app.screen.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.RootObject

abstract class BaseListViewModel<T: RootObject> : ViewModel() {
    private var items: List<T> = ArrayList()

    private var savedState = Bundle()

    /**
     * Swaps in a new Bundle rather than clearing, so references taken earlier keep the old
     * contents.
     */
    fun resetSavedState() {
        savedState = Bundle()
    }

    fun getItems(): List<T> {
        return items
    }

    fun setItems(data: List<T>?) {
        items = data ?: ArrayList()
    }

    fun getSavedState(): Bundle {
        return savedState
    }
}
