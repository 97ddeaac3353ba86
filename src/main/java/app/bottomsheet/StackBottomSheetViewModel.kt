package app.bottomsheet

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fragment.FragmentProvider
import gr.vallarel.addtocart.mvi.AddToCartSource

/**
 * Activity-scoped state of the stacked bottom sheet: screens push fragments, request a pop, a
 * height update or a result through it, and the sheet reports its dismissal here.
 */
class StackBottomSheetViewModel : ViewModel() {

    /** Analytics event of a stacked screen (its name and parameters), logged when the sheet is
     * cancelled on it. */
    class SheetEntry(private val key: String, private val screenName: String, private val eventName: Bundle?) {
        fun key() = key
        fun screenName() = screenName
        fun eventName() = eventName
    }

    /** The sheet was dismissed; [source] is the add-to-cart button that opened it, if any. */
    class SheetDismissEvent(val dismissed: Boolean, val source: AddToCartSource?)

    private val dismissEvents = MutableLiveData<SheetDismissEvent>()
    // The stack's events are made anew by clearStack, so that a sheet opened later does not
    // receive the pushes of a closed one.
    private var pushedFragments = MutableLiveData<Pair<String, FragmentProvider>>()
    private var popRequests = MutableLiveData<Boolean>()
    private var sheetEntries = MutableLiveData<SheetEntry>()
    private var heightUpdates = MutableLiveData<Boolean>()
    private var fragmentResults = MutableLiveData<StackBottomSheetResultModel>()
    private val stackSize = MutableLiveData(0)

    /** Number of fragments stacked in the sheet. */
    val backStackSize: LiveData<Int> get() = stackSize

    fun push(key: String, createFragmentLambda: FragmentProvider) {
        stackSize.value = (stackSize.value ?: 0) + 1
        pushedFragments.value = Pair(key, createFragmentLambda)
    }

    fun requestPop() {
        stackSize.value = maxOf((stackSize.value ?: 0) - 1, 0)
        popRequests.value = true
    }

    fun clearStack() {
        stackSize.value = 0
        pushedFragments = MutableLiveData()
        popRequests = MutableLiveData()
        sheetEntries = MutableLiveData()
        heightUpdates = MutableLiveData()
        fragmentResults = MutableLiveData()
    }

    /** Asks the sheet to close; [result] is the add-to-cart button that opened it, if any. */
    fun close(result: AddToCartSource? = null) {
        dismissEvents.value = SheetDismissEvent(true, result)
    }

    /** A stacked screen registers the analytics entry logged if the sheet is cancelled on it. */
    fun registerScreen(key: String, screenName: String, eventName: Bundle?) {
        sheetEntries.value = SheetEntry(key, screenName, eventName)
    }

    /** A stacked screen's content changed, so the sheet measures its height again. */
    fun notifyContentChanged() {
        heightUpdates.value = true
    }

    /** A stacked screen hands a result, under its key, to the sheet's host. */
    fun postResult(source: String, args: Bundle) {
        fragmentResults.value = StackBottomSheetResultModel(source, args)
    }

    fun notifyDismissed(source: AddToCartSource?) {
        dismissEvents.value = SheetDismissEvent(true, source)
    }

    /** The dismissals from the call on: a sheet opened later does not receive the dismissal of a closed one. */
    fun dismissEvents(): LiveData<SheetDismissEvent> {
        val closed = dismissEvents.value
        return MediatorLiveData<SheetDismissEvent>().apply { addSource(dismissEvents) { if (it !== closed) value = it } }
    }
    fun pushedFragments(): LiveData<Pair<String, FragmentProvider>> = pushedFragments
    fun popRequests(): LiveData<Boolean> = popRequests
    fun sheetEntries(): LiveData<SheetEntry> = sheetEntries
    fun heightUpdates(): LiveData<Boolean> = heightUpdates
    fun fragmentResults(): LiveData<StackBottomSheetResultModel> = fragmentResults
}
