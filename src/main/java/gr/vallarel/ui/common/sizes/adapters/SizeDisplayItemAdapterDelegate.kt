/*
 * Renders single size options as tappable cells; subclasses supply the cell layout and label,
 * while this class inflates with a picker theme, binds each item's tag, label, selected and
 * enabled state, and attaches one shared click listener and at most one shared touch listener to
 * every cell.
 */
package gr.vallarel.ui.common.sizes.adapters

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.utils.animation.TouchAnimationListener
import gr.vallarel.widgets.ButtonAnimatable

/**
 * Adapter delegate which generalizes the behaviour for *SizeDisplayItemAdapterDelegate's
 */
internal abstract class SizeDisplayItemAdapterDelegate(
    context: Context, layoutInflater: LayoutInflater, listener: View.OnClickListener?,
    animationSource: TouchAnimationListener.AnimationSource<ButtonAnimatable>?
) : BaseAdapterDelegate<SizeDisplayItem>(context, layoutInflater, listener, emptyList()) {
    protected abstract fun layoutResource(): Int
    /**
     * Null is allowed and is written straight into the cell text.
     */
    protected abstract fun getLabel(item: SizeDisplayItem): CharSequence?

    private val localInflater by lazy {
        // Inflater themed for the size picker cells
        val context = ContextThemeWrapper(mContext, R.style.SkzTheme_Sku_Sizes_Picker)

        // Created on the first cell inflation, so mContext must be ready by then.
        LayoutInflater.from(context)
    }

    /**
     * Only the view and context are used; the offset and edge flags are ignored.
     */
    private val animationAction =
        TouchAnimationListener.AnimationAction { view: ButtonAnimatable, offsetY: Float, top: Boolean, context: Context ->
            view.show(context)
        }

    /**
     * Stays null when no animation source is given, which leaves cells without a touch listener.
     */
    private val touchListener = animationSource?.let {
        TouchAnimationListener(context, animationAction, it)
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = localInflater.inflate(layoutResource(), parent, false)
        return ViewHolder(view, mListener, touchListener)
    }

    override fun onBindViewHolder(
        items: List<SizeDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>,
    ) {
        val option = items[position]
        // The cast holds only for holders made by onCreateViewHolder above.
        val cell = (viewHolder as ViewHolder).sizeCell

        // The tag is the only per-item data that the shared click listener can read from the
        // clicked cell.
        cell.tag = option.tag
        cell.text = getLabel(option)
        cell.setSelected(option.isSelected)
        cell.isEnabled = option.isEnabled
    }

    class ViewHolder(
        itemView: View,
        listener: View.OnClickListener?,
        touchListener: TouchAnimationListener<ButtonAnimatable>?
    ) : RecyclerView.ViewHolder(itemView) {

        @field:BindView(R.id.cell_sku_size_value)
        lateinit var sizeCell: ButtonAnimatable

        init {
            ButterKnife.bind(this, itemView)

            listener?.let { sizeCell.setOnClickListener(it) }
            touchListener?.let { sizeCell.setOnTouchListener(it) }
        }
    }
}
