package gr.vallarel.ui.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate adapter over a list of items, put together with [Builder]: each delegate is added as
 * it is or made by a factory (called with the context, an inflater and the click listener), with
 * a view type of its own or the next free one. [setData] and [setItem] replace items; the caller
 * dispatches the changes.
 */
class BaseAdapterDelegateRecyclerViewAdapter<T> private constructor() : AbstractRecyclerViewAdapter<T>() {

    val data: List<T>
        get() = items

    fun setData(data: List<T>) = setItems(data)

    /** Replaces the item at [position]; the caller notifies the change. */
    fun setItem(position: Int, item: T) {
        items[position] = item
    }

    @Suppress("UNCHECKED_CAST")
    private fun register(viewType: Int?, delegate: AdapterDelegate<out List<*>>) {
        val typed = delegate as AdapterDelegate<List<T>>
        if (viewType == null) delegates.addDelegate(typed) else delegates.addDelegate(viewType, typed)
    }

    class Builder private constructor(
        private val context: Context,
        private val listener: View.OnClickListener?,
    ) {
        private val inflater = LayoutInflater.from(context)
        private val adapter = BaseAdapterDelegateRecyclerViewAdapter<Any?>()

        fun addDelegate(delegate: AdapterDelegate<out List<*>>): Builder = apply { adapter.register(null, delegate) }

        fun addDelegate(viewType: Int, delegate: AdapterDelegate<out List<*>>): Builder =
            apply { adapter.register(viewType, delegate) }

        fun addDelegateFactory(
            factory: (Context, LayoutInflater, View.OnClickListener?) -> AdapterDelegate<out List<*>>,
        ): Builder = addDelegate(factory(context, inflater, listener))

        fun addDelegateFactory(
            viewType: Int,
            factory: (Context, LayoutInflater, View.OnClickListener?) -> AdapterDelegate<out List<*>>,
        ): Builder = addDelegate(viewType, factory(context, inflater, listener))

        fun withData(data: List<*>): Builder = apply { adapter.setItems(data.toList()) }

        fun setItems(items: List<*>): Builder = withData(items)

        fun build(): BaseAdapterDelegateRecyclerViewAdapter<Any?> = adapter

        companion object {
            @JvmStatic
            fun create(context: Context, listener: View.OnClickListener?): Builder = Builder(context, listener)
        }
    }
}
