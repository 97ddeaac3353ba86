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

    // The collection that onStart launches; onStop cancels only it, so the scope takes the next start and stop.
    private var collecting: Job? = null

    private fun cancelScope() {
        collecting?.cancel()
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

        collecting = scope.launch {
            // Runs until onStop cancels it; each emitted timestamp re-reads the view tree on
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
        // Each stop hands the strategies' batches on; only the collection is cancelled.
        scope.launch {
            strategies.forEach {
                it.onStop()
            }
        }
        cancelScope()
    }

    fun reset() {
        // Unlike onStop, the collection keeps running for further triggers.
        scope.launch {
            strategies.forEach {
                it.onStop()
            }
        }
    }
}
