/*
 * Binds one size pill per SizeDisplayItem as a RecyclerView delegate, and leaves the layout and
 * the label text to subclasses. Views are inflated through a lazily built inflater themed with the
 * size-picker style. Each holder wires the shared click listener and, when a touch handler was
 * given, a single TouchAnimator shared by all pills. Binding stores the size in the pill's tag and
 * sets its text, selection and enabled state.
 */
package sku.sizes.selection

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.touch.TouchAnimator
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.widgets.ButtonAnimatable

internal abstract class BaseSizePillAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?
) : AdapterDelegate<SizeDisplayItem>(context, layoutInflater, onClickListener, emptyList()) {

    /**
     * Built on first use, then reused for every holder this delegate creates.
     */
    private val inflater: LayoutInflater by lazy {
        val inflatingContext = ContextThemeWrapper(context, R.style.SkzTheme_Sku_Sizes_Picker)
        LayoutInflater.from(inflatingContext)
    }

    /**
     * Null when no touch handler is supplied, and then pills get no touch listener. The animator
     * calls back into animate for each pill it drives.
     */
    private val touchAnimator: TouchAnimator<ButtonAnimatable>? = touchHandler?.let {
        TouchAnimator(context, ::animate, it)
    }

    protected abstract fun layoutRes(): Int

    protected abstract fun label(displayItem: SizeDisplayItem): CharSequence

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(layoutRes(), parent, false)
        return PillViewHolder(v, clickListener, touchAnimator)
    }

    override fun onBindViewHolder(
        items: List<SizeDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // A SizeDisplayItem sent as the first payload replaces the item at this position, so a
        // partial update rebinds from the payload. Any other payload falls back to
        // items[position].
        val displayItem = if (list.isNotEmpty() && list[0] is SizeDisplayItem) {
            list[0] as SizeDisplayItem
        } else {
            items[position]
        }

        // A non-null isDisabled overrides available. For example, isDisabled = false with
        // available = false still gives an enabled pill, while isDisabled = null uses available as
        // it is.
        val available = if (displayItem.isDisabled != null) !displayItem.isDisabled!! else displayItem.available
        val button = (viewHolder as PillViewHolder).pill
        with(button) {
            tag = displayItem.size
            text = label(displayItem)
            isSelected = displayItem.selected
            isEnabled = available
            isClickable = available
        }
    }

    class PillViewHolder(
        itemView: View,
        onClickListener: View.OnClickListener?,
        touchAnimator: TouchAnimator<ButtonAnimatable>?
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Every layout returned by layoutRes() must contain cell_sku_size_value as a
         * ButtonAnimatable, or the cast fails when the holder is created.
         */
        val pill: ButtonAnimatable = itemView.findViewById<View>(R.id.cell_sku_size_value) as ButtonAnimatable

        init {
            onClickListener?.also { pill.setOnClickListener(it) }
            touchAnimator?.also { pill.setOnTouchListener(it) }
        }
    }

    private fun animate(clickable: ButtonAnimatable, x: Float, pressed: Boolean, context: Context) {
        clickable.playAnimation(context)
    }
}
