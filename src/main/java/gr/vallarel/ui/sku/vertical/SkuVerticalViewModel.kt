/*
 * Publishes through a LiveEvent whether a RecyclerView can still scroll toward its top.
 * attachScrollListener installs a listener that pushes a fresh value after every scroll callback.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import livedata.LiveEvent

class SkuVerticalViewModel : ViewModel() {
    private val canScrollUp = LiveEvent<Boolean>()

    fun setCanScrollUp(value: Boolean) {
        canScrollUp.setValue(value)
    }

    companion object {
        @JvmStatic
        fun attachScrollListener(vm: SkuVerticalViewModel, list: RecyclerView) {
            list.addOnScrollListener(ScrollListener(vm, list))
        }
    }

    private class ScrollListener(private val vm: SkuVerticalViewModel, private val list: RecyclerView) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The direction -1 checks upward scrolling, and the value comes from the list given at
            // attach time rather than the callback argument.
            vm.setCanScrollUp(list.canScrollVertically(-1))
        }
    }
}
