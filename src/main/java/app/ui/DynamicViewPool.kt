/*
 * Replaces RecyclerView's capped recycling per view type with unbounded FIFO queues keyed by view
 * type. A queue is created the first time a holder of that type is recycled.
 */
package app.ui

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.LinkedList
import java.util.Queue

/**
 * Flexible pool that does not impose a view limit count per view type
 */
class DynamicViewPool : RecycledViewPool() {
	private val viewTypePools = SparseArray<Queue<ViewHolder>>()
	
	private fun getOrCreatePool(viewType: Int): Queue<ViewHolder> {
		return viewTypePools.get(viewType) ?: run {
			val newPool = LinkedList<ViewHolder>()
			viewTypePools.put(viewType, newPool)
			newPool
		}
	}
	
	override fun clear() {
		viewTypePools.clear()
	}
	
	override fun getRecycledView(viewType: Int): ViewHolder? {
		// Returns null when no queue exists for the type or the queue is empty.
		return viewTypePools.get(viewType)?.poll()
	}
	
	override fun putRecycledView(viewHolder: ViewHolder) {
		getOrCreatePool(viewHolder.itemViewType).add(viewHolder)
	}
	
	override fun setMaxRecycledViews(viewType: Int, max: Int) {
		// There is no per-type cap to set, so any caller that sets a limit gets this exception.
		throw UnsupportedOperationException("DynamicViewPool does not support setting a maximum number of recycled views")
	}
}
