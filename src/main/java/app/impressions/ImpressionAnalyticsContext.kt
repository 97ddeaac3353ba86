package app.impressions

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.fragment.ClickDetector
import app.fragment.TouchAction
import app.ui.EventLogger
import app.view.ktx.collectViewTree
import app.view.ktx.filterVisibleOnScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImpressionAnalyticsContext(
    private val rootView: View,
    private val applicationLogger: EventLogger,
    private vararg val strategies: ImpressionStrategy
) {
    // Each emitted timestamp triggers a new check of the views on screen.
    private val impressionStateFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    // Confined to one thread at a time on the default dispatcher.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope =
        CoroutineScope(Dispatchers.Default.limitedParallelism(1) + Job())

    private fun cancelScope() {
        scope.coroutineContext.cancel()
    }

    // Forwards touch events to every strategy.
    private val touchListener = object : ClickDetector() {
        override fun onTap(v: View?, event: TouchAction) {
            // Views without a lifecycle owner drop the touch event.
            v?.findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
                lifecycleScope.launch(Dispatchers.Default) {
                    strategies.forEach { strategy ->
                        strategy.onTouchEvent(event, v)
                    }
                }
            }
        }
    }

    fun notifyForTrigger() {
        scope.launch {
            impressionStateFlow.emit(System.currentTimeMillis())
        }
    }

    fun onStart() {
        strategies.forEach {
            it.onStart()
        }

        scope.launch {
            // Runs until the scope is cancelled; each emitted timestamp re-reads the view tree on
            // the main thread, since views are touched there.
            impressionStateFlow.collect { timestamp ->
                val viewsOnScreen = withContext(Dispatchers.Main) {
                    runCatching {
                        rootView.collectViewTree().filterVisibleOnScreen()
                    }.onFailure { applicationLogger.logThrowable(it) }.getOrDefault(listOf())
                }
                // A failed or empty read skips the strategies for this trigger.
                if (viewsOnScreen.isEmpty()) {
                    return@collect
                }

                strategies.forEach {
                    // Each strategy receives only the views its own check accepts, plus the
                    // trigger time.
                    it.onViewsVisible(viewsOnScreen.filter { view ->
                        it.getVisibilityCheck().invoke(view, touchListener)
                    }, timestamp)
                }
            }
        }
    }

    fun onStop() {
        // Launched before the cancel, so onStop may never run if cancellation lands first.
        scope.launch {
            strategies.forEach {
                it.onStop()
            }
        }
        // After this the scope cannot launch again, so a later onStart will not collect.
        cancelScope()
    }

    fun reset() {
        // Unlike onStop, the scope stays alive for further triggers.
        scope.launch {
            strategies.forEach {
                it.onStop()
            }
        }
    }
}
