/*
 * Watches the soft keyboard by comparing a screen's visible bottom with its root height on every
 * global layout pass, and reports state and height through two emitters. The lifecycle observer
 * added in init attaches the layout listener on start and detaches it on stop, so no passes are
 * handled while the owner is stopped. Each pass computes state, then height, and only values that
 * differ from the last ones emitted are sent. previousBottom and savedOffset carry information
 * from one pass to the next.
 */
package gr.vallarel.common.keyboardlistener

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

class KeyboardListener(
    lifecycleOwner: LifecycleOwner,
    private val screen: Screen,
    private val stateEmitter: Emitter<KeyboardState, StateObserver>,
    private val heightEmitter: Emitter<Int, HeightObserver>,
) {
    /**
     * Both currentState and lastHeight start as null, so the first pass always emits a state and a
     * height.
     */
    private var currentState: KeyboardState? = null
    private var lastHeight: Int? = null
    /**
     * The visible bottom seen on the previous pass; null means no pass has run yet.
     */
    private var previousBottom: Int? = null
    /**
     * This is only ever set to a zero or negative height, so abs turns it into a positive
     * correction.
     */
    private var savedOffset: Int = 0
    private val lifecycleObserver = KeyboardLifecycleObserver()
    private val layoutListener = GlobalLayoutListener()

    companion object {
        @JvmStatic
        fun attach(
            fragmentActivity: FragmentActivity,
            view: View,
        ): KeyboardListener {
            // The same activity serves as the lifecycle owner and backs both emitters.
            return KeyboardListener(
                fragmentActivity,
                ViewScreen(view),
                KeyboardEmitter(fragmentActivity),
                KeyboardEmitter(fragmentActivity),
            )
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * State and height are checked independently, so one can be emitted without the other.
     */
    private fun updateState(
        state: KeyboardState,
        height: Int,
    ) {
        if (currentState != state) {
            currentState = state
            stateEmitter.emit(state)
        }

        if (lastHeight != height) {
            lastHeight = height
            heightEmitter.emit(height)
        }
    }

    private inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateState(computeState(), computeHeight())
        }
    }

    private inner class KeyboardLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            screen.addLayoutListener(layoutListener)
        }

        override fun onStop(owner: LifecycleOwner) {
            screen.removeLayoutListener(layoutListener)
        }
    }

    // When visibleBottom reaches or exceeds rootHeight, the difference is kept
    // as an offset and its magnitude is added to later positive heights.
    private fun computeHeight(): Int {
        // Example: with root 2000 and bottom 2024, the height is -24, so savedOffset becomes -24
        // and the method returns 0. A later pass with bottom 1200 then returns 800 + 24 = 824.
        val height = screen.rootHeight() - screen.visibleBottom()

        return if (height <= 0) {
            savedOffset = height
            0
        } else {
            height + abs(savedOffset)
        }
    }

    private fun computeState(): KeyboardState {
        // On the first pass the root height stands in. A bottom above it is already caught by the
        // first branch, so the first pass is closed exactly when the bottom has reached the root.
        val previous = previousBottom ?: screen.rootHeight()

        previousBottom = screen.visibleBottom()

        // we assume that if visible bottom in root is closer to the root bottom is closing or closed
        return when {
            screen.visibleBottom() >= screen.rootHeight() -> KeyboardState.CLOSING_CLOSED

            // A bottom that moved down since the last pass, for example from 1200 to 1500, counts
            // as closing. An unchanged bottom above the root counts as opening.
            screen.visibleBottom() > previous -> KeyboardState.CLOSING_CLOSED

            else -> KeyboardState.OPENING_OPENED
        }
    }

    fun addHeightObserver(observer: HeightObserver) = heightEmitter.addObserver(observer)

    fun addStateObserver(observer: StateObserver) = stateEmitter.addObserver(observer)
}
