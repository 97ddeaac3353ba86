/*
 * Publishes whether a scrolling view can still scroll upward, as a boolean event that UI code
 * observes. Scroll callbacks wired up by the companion helpers ask the view with
 * canScrollVertically(-1) and push the answer through setCanScrollUp to observers registered via
 * observeCanScrollUp.
 */
package gr.vallarel.ui.sku.vertical

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import livedata.LiveEvent as SingleLiveEvent

internal class ScrollStateViewModel : ViewModel() {

    /**
     * Receives a value on every scroll callback, even when the value has not changed.
     */
    private val canScrollUp = SingleLiveEvent<Boolean>()
    fun observeCanScrollUp(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean?>) {
        canScrollUp.observe(lifecycleOwner, observer)
    }

    fun setCanScrollUp(value: Boolean) {
        canScrollUp.setValue(value)
    }

    companion object {

        fun attachScrollListener(vm: ScrollStateViewModel, list: RecyclerView) {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The -1 direction asks about upward scrolling, so this becomes false once the
                    // list reaches its top.
                    vm.setCanScrollUp(list.canScrollVertically(-1))
                }
            })
        }

        fun attachNestedScrollListener(vm: ScrollStateViewModel, nestedScrollView: NestedScrollView) {
            // setOnScrollChangeListener replaces any listener already on the view, unlike
            // addOnScrollListener on the RecyclerView, which adds one alongside others.
            nestedScrollView.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    updateScrollState(
                        nestedScrollView,
                        vm,
                        v,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                    )
                }
            })
        }

        private fun updateScrollState(
            scrollView: NestedScrollView,
            vm: ScrollStateViewModel,
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Reads from scrollView rather than v; both are the same view when called from the
            // listener above.
            vm.setCanScrollUp(scrollView.canScrollVertically(-1))
        }
    }
}
