/*
 * Supplies a RecyclerView row that shows a themed loading spinner through Compose.
 * onCreateViewHolder wraps a new ComposeView in a private holder, and onBindViewHolder casts the
 * holder back and sets its content to LoadingRow inside AppTheme.
 */
package paging

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import theme.AppTheme

internal class LoaderAdapterDelegate<T> : AdapterDelegate<List<T>>() {

    private class LoaderViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return LoaderViewHolder(ComposeView(context).apply {
            // Full width so the spinner can centre across the list; the height follows the Compose
            // content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun isForViewType(items: List<T>, position: Int): Boolean {
        return false
    }

    /**
     * Items, position and payloads are ignored, and the cast only succeeds for holders made by
     * onCreateViewHolder above.
     */
    override fun onBindViewHolder(
        t: List<T>,
        i: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        (viewHolder as LoaderViewHolder).composeView.setContent {
            AppTheme {
                LoadingRow()
            }
        }
    }
}
