/*
 * Builds the RecyclerView view pool for an activity through DynamicViewPoolBuilder. It passes the
 * builder a lambda that yields a fresh DynamicViewPool.
 */
package sections.recycler

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.ui.DynamicViewPool
import app.ui.DynamicViewPoolBuilder

internal object RecyclerViewHolderFactory {
    private fun createNullViewHolder(): RecyclerView.RecycledViewPool {
        return DynamicViewPool()
    }

    fun createViewHolder(activity: Activity): RecyclerView.RecycledViewPool {
        return DynamicViewPoolBuilder()
            .withActivity(activity) {
                createNullViewHolder()
            }.build()
    }
}
