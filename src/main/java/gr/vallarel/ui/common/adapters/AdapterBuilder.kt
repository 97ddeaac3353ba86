package gr.vallarel.ui.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate adapter put together from delegate factories: create(context, listener), add each
 * factory (called with the context, an inflater and the listener), set the items, build.
 */
class AdapterBuilder private constructor(
    delegates: List<AdapterDelegate<List<Any?>>>,
    items: List<Any?>,
) : AbstractRecyclerViewAdapter<Any?>() {

    init {
        delegates.forEach { addDelegate(it) }
        setItems(items)
    }

    class Builder internal constructor(
        private val context: Context,
        private val listener: View.OnClickListener?,
    ) {
        private val inflater = LayoutInflater.from(context)
        private val delegates = mutableListOf<AdapterDelegate<List<Any?>>>()
        private var items: List<Any?> = emptyList()

        @Suppress("UNCHECKED_CAST")
        fun <T> addDelegateFactory(
            factory: (Context, LayoutInflater, View.OnClickListener?) -> BaseAdapterDelegate<T>,
        ): Builder = apply {
            delegates += factory(context, inflater, listener) as AdapterDelegate<List<Any?>>
        }

        fun setItems(items: List<*>): Builder = apply { this.items = items.toList() }

        fun build(): AdapterBuilder = AdapterBuilder(delegates, items)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, listener: View.OnClickListener?): Builder = Builder(context, listener)
    }
}
