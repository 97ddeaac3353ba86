/*
 * Ties impression checks to a lifecycle, registering itself on construction. On start it starts
 * the analytics context, then requests a check and hooks one scroll listener onto each
 * RecyclerView under the root. Every scroll or scroll-state change repeats that request and
 * hooking, so lists added later get the listener too. On stop it unhooks the listener and stops
 * the context.
 */
package app.impressions

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.view.ktx.collectViewTree

class ImpressionLifecycleObserver(
    lifecycle: Lifecycle,
    private val rootView: View,
    private val analyticsContext: ImpressionAnalyticsContext
) : DefaultLifecycleObserver {
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            attachListeners()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            attachListeners()
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    // Detaches the scroll listeners and stops the analytics context.
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        detachListeners()
        analyticsContext.onStop()
    }

    // Starts the analytics context and attaches the scroll listeners.
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        analyticsContext.onStart()
        attachListeners()
    }

    private fun attachListeners() {
        analyticsContext.notifyForTrigger()

        rootView.collectViewTree().filterIsInstance<RecyclerView>().forEach {
            // Removing first keeps a single registration per list, since this runs again on every
            // scroll callback.
            it.removeOnScrollListener(scrollListener)
            it.addOnScrollListener(scrollListener)
        }
    }

    private fun detachListeners() {
        val recyclerViews = rootView.collectViewTree().filterIsInstance<RecyclerView>()
        recyclerViews.forEach {
            it.removeOnScrollListener(scrollListener)
        }
    }

    /** Checks the lists' visible items again now, as a scroll would (the home feed after new data is laid out). */
    fun checkVisibleItems() = attachListeners()

    /**
     * Hands the strategies' batches on through their onStop, while the collection keeps listening
     * for triggers.
     */
    fun resetAnalytics() {
        analyticsContext.reset()
    }
}
