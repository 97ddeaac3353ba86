package gr.vallarel.ui.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate adapter put together from delegates and delegate factories: create(context, listener),
 * or with the items' class for a typed adapter; add each delegate, or each factory (called with the
 * context, an inflater and the listener), set the items, build.
 */
class AdapterBuilder<T> private constructor(
    delegates: List<AdapterDelegate<List<T>>>,
    items: List<T>,
) : AbstractRecyclerViewAdapter<T>() {

    init {
        delegates.forEach { addDelegate(it) }
        setItems(items)
    }

    class Builder<T> internal constructor(
        private val context: Context,
        private val listener: View.OnClickListener?,
    ) {
        private val inflater = LayoutInflater.from(context)
        private val delegates = mutableListOf<AdapterDelegate<List<T>>>()
        private var items: List<T> = emptyList()

        fun addDelegate(delegate: AdapterDelegate<List<T>>): Builder<T> = apply { delegates += delegate }

        @Suppress("UNCHECKED_CAST")
        fun <D> addDelegateFactory(
            factory: (Context, LayoutInflater, View.OnClickListener?) -> BaseAdapterDelegate<D>,
        ): Builder<T> = apply {
            delegates += factory(context, inflater, listener) as AdapterDelegate<List<T>>
        }

        @Suppress("UNCHECKED_CAST")
        fun setItems(items: List<*>): Builder<T> = apply { this.items = items.toList() as List<T> }

        fun build(): AdapterBuilder<T> = AdapterBuilder(delegates, items)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, listener: View.OnClickListener?): Builder<Any?> = Builder(context, listener)

        @JvmStatic
        fun <T> create(context: Context, listener: View.OnClickListener?, itemClass: Class<T>): Builder<T> =
            Builder(context, listener)
    }
}
