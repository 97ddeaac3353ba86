/*
 * Lifecycle observer that pairs a RecycledViewPool with a weakly held Context. When its owner
 * stops, it asks the DismissModalEffect parent to unregister it.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import java.lang.ref.WeakReference

class ViewPoolLifecycleObserver(
	context: Context,
	private val viewPool: RecycledViewPool,
	private val parent: DismissModalEffect
) : DefaultLifecycleObserver {
	/**
	 * Because the reference is weak, getContext returns null once the Context is garbage
	 * collected.
	 */
	private val contextRef = WeakReference(context)
	
	private fun unregister() {
		parent.unregister(this)
	}
	
	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
		unregister()
	}
	
	fun getContext() = contextRef.get()
	
	fun getViewPool(): RecycledViewPool {
		return viewPool
	}
}
