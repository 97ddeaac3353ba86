/*
 * Watches global layout passes of a view and works out two values: whether the sheet is opening or
 * closing, and how much of the screen lies below the window's visible bottom. Each value is sent
 * to observers only when it differs from the last one sent. The layout listener is added on resume
 * and removed on pause, so nothing is computed while the owner is paused. On each pass
 * computeState runs before computeHeight, and dispatch emits the state before the height.
 */
package sheet

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

class BottomSheetController internal constructor(
    lifecycleOwner: LifecycleOwner,
    private val screen: Screen,
    stateEmitter: StateEmitter<SheetState, in SheetStateObserver>,
    heightEmitter: StateEmitter<Int, in HeightObserver>
) {

    /**
     * The casts turn the contravariant observer types back into plain ones, so addObserver can
     * pass the concrete observer interfaces on. They are unchecked.
     */
    private val stateEmitter = stateEmitter as StateEmitter<SheetState, SheetStateObserver>

    private val heightEmitter = heightEmitter as StateEmitter<Int, HeightObserver>

    private val lifecycleObserver = SheetLifecycleObserver()

    private val layoutListener = LayoutListener()

    /**
     * Holds the last non-positive inset. Its absolute value is added to every later positive
     * inset.
     */
    private var hiddenOffset = 0

    private var currentState: SheetState? = null

    /**
     * Holds the visible bottom from the previous computeState call. It is null before the first
     * pass, and then the screen height serves as the baseline.
     */
    private var previousBottom: Int? = null

    private var lastHeight: Int? = null

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun addHeightObserver(observer: HeightObserver) {
        heightEmitter.addObserver(observer)
    }

    fun addStateObserver(observer: SheetStateObserver) {
        stateEmitter.addObserver(observer)
    }

    private fun dispatch(newState: SheetState, newHeight: Int) {
        if (currentState != newState) {
            currentState = newState

            stateEmitter.emit(newState)
        }

        // While lastHeight is null, the first height is always emitted, even when it is 0.
        if (lastHeight == null || lastHeight!! != newHeight) {
            lastHeight = newHeight

            heightEmitter.emit(newHeight)
        }
    }

    private fun computeHeight(): Int {
        val visibleBottom = screen.getVisibleBottom()
        val screenHeight = screen.getScreenHeight()
        val heightInset = screenHeight - visibleBottom

        // A non-positive inset is remembered and added back to later heights
        return if (heightInset <= 0) {
            hiddenOffset = heightInset

            0
        } else {
            // Example: screen height 2000 and visible bottom 2050 store -50 and report 0. A later
            // bottom of 1200 reports 800 + 50 = 850.
            heightInset + abs(hiddenOffset)
        }
    }

    private fun computeState(): SheetState {
        val visibleBottom = screen.getVisibleBottom()
        val screenHeight = screen.getScreenHeight()
        val bottomBaseline = previousBottom ?: screenHeight

        previousBottom = visibleBottom

        // The sheet counts as closing or closed when the bottom reaches the screen height or has
        // moved down since the last pass. Example: with baseline 1200, a bottom of 1500 is
        // closing, while 1000 or 1200 is opening.
        return if (visibleBottom >= screenHeight) {
            SheetState.CLOSING_CLOSED
        } else if (visibleBottom > bottomBaseline) {
            SheetState.CLOSING_CLOSED
        } else {
            SheetState.OPENING_OPENED
        }
    }

    private inner class LayoutListener : OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            dispatch(computeState(), computeHeight())
        }
    }

    private inner class SheetLifecycleObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            screen.addLayoutListener(layoutListener)
        }

        override fun onPause(owner: LifecycleOwner) {
            screen.removeLayoutListener(layoutListener)
        }
    }

    companion object {

        /**
         * Wires a ViewScreen for the given view with two LiveData emitters, all bound to the
         * activity's lifecycle.
         */
        fun create(fragmentActivity: FragmentActivity, view: View): BottomSheetController {
            val layoutChanged = ViewScreen(view)
            val stateEmitter = LiveDataStateEmitter<SheetState, SheetStateObserver>(fragmentActivity)
            val heightEmitter = LiveDataStateEmitter<Int, HeightObserver>(fragmentActivity)

            return BottomSheetController(fragmentActivity, layoutChanged, stateEmitter, heightEmitter)
        }
    }
}
