/*
 * Ties impression tracking to a lifecycle, which it joins in its initializer. On start it starts
 * the analytics context and adds one scroll listener to each RecyclerView returned by
 * rootView.children(); on stop it removes those listeners, then stops the context. Each scroll or
 * scroll-state change collects impressions and re-runs the attach pass, so lists that appear among
 * the children after start also get the listener.
 */
package gr.vallarel.utils.impressionsanalytics

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsContext

import viewutils.children

class ScrollObserver(
    lifecycle: Lifecycle,
    private val rootView: View,
    private val analyticsContext: AnalyticsContext
) : DefaultLifecycleObserver {

    private val scrollListener =
                object : RecyclerView.OnScrollListener() {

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

    private fun detachListeners() {
        rootView.children()
            .filterIsInstance<RecyclerView>()
            .forEach { recyclerView -> recyclerView.removeOnScrollListener(scrollListener) }

    }

    /**
     * Runs on start and on every scroll callback, collecting impressions once per call before
     * re-hooking the lists.
     */
    private fun attachListeners() {
        analyticsContext.collectImpressions()
        rootView.children()
            .filterIsInstance<RecyclerView>()
            .forEach { recyclerView ->
                // Removing first keeps the listener registered only once per list
                recyclerView.apply {
                    removeOnScrollListener(scrollListener).also { addOnScrollListener(scrollListener) }
                }

            }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        analyticsContext.start()
        attachListeners()
    }

    fun flushImpressions() {
        analyticsContext.flush()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Removing the listeners first means no later scroll collects impressions into a stopped
        // context.
        detachListeners()
        analyticsContext.stop()
    }
}
