/*
 * Shared base for size-selection components: subclasses supply the text for chosen sizes, while
 * the common methods pick prompt and label strings by the chart's prompt type and test sizes
 * against the chart. The context is held only weakly, so both string methods return an empty
 * string once it has been collected.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Context
import catalog.attributes.AgeSizeType
import com.niobiumlabs.android.apps.vallarel.R
import java.lang.ref.WeakReference
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart

/**
 * Abstract class which unifies common component behavior related to size selection.
 */
abstract class SizeSelectionHelper(
    private val sizeChart: SizeChart?,
    context: Context
) {

    /**
     * A weak reference does not keep the context alive, so every string lookup must first check
     * that it is still there.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /** The text that shows the [selectedSizes] of the chart. */
    abstract fun formatSelectedSizes(selectedSizes: List<Size>): CharSequence

    fun getSelectSizesPrompt(): String {
        val context = contextRef.get() ?: return ""

        // A null chart, or any prompt type other than size number or age, falls back to the
        // generic size prompt.
        return context.getString(
            when (sizeChart?.promptType) {
                AgeSizeType.SIZE_NUMBER -> R.string.sku_sizes_prompt_user_to_select_sizes__size_number
                AgeSizeType.AGE -> R.string.sku_sizes_prompt_user_to_select_sizes__age
                else -> R.string.sku_sizes_prompt_user_to_select_sizes__size
            }
        )
    }

    fun getSizeLabel(): String {
        val context = contextRef.get() ?: return ""

        // Same prompt-type mapping as the prompt text, with the same fallback to the generic size
        // label.
        return context.getString(
            when (sizeChart?.promptType) {
                AgeSizeType.SIZE_NUMBER -> R.string.sku_sizes_prompt_label__size_number
                AgeSizeType.AGE -> R.string.sku_sizes_prompt_label__age
                else -> R.string.sku_sizes_prompt_label__size
            }
        )
    }

    /**
     * True as soon as one size matches the chart; an empty list or a null chart gives false.
     */
    fun hasSelectableSize(selectedSizes: List<Size>): Boolean =
        selectedSizes.any { isSizeInChart(it) }

    /**
     * A null chart matches no size.
     */
    protected fun isSizeInChart(size: Size): Boolean =
        sizeChart?.matches(size) ?: false
}
