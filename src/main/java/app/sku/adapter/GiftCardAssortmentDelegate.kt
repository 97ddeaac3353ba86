/*
 * Binds a gift card assortment list item to a nested RecyclerView that holds one user-input row
 * for each of the item's assortments. Each keystroke writes the value into the matching assortment
 * from the group passed at construction and submits every indexed assortment to the view model.
 * Debounced changes only re-validate that one assortment and redraw its row. Validation errors
 * from the view model mark rows invalid, and observation starts when a holder is attached to a
 * window that has a lifecycle owner. The nested adapter and the key map are lazy and shared by
 * every view holder this delegate creates.
 */
package app.sku.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import giftcard.GiftCardAssortmentsViewModel
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserInput
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.GiftCardAssortmentItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import app.ui.binding.GiftcardAssortmentBinding
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentValidationResult
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import assortment.delegates.UserInputDelegate

class GiftCardAssortmentDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val giftCardsAssortmentsViewModel: GiftCardAssortmentsViewModel,
    assortmentsGroup: AssortmentsGroup?
) : AdapterDelegate<SkuListItem>(
    context,
    inflater,
    onClickListener,
    emptyList()
) {

    /**
     * Only input and free-text assortments of the constructor group are indexed, so the change
     * handlers ignore any other key; a null group gives an empty map and every edit is dropped,
     * and for duplicate keys associateBy keeps the last one.
     */
    private val assortmentsByKey: Map<String, Assortment> by lazy {
        assortmentsGroup?.assortments.orEmpty()
            .filter { assortment -> assortment is InputAssortment || assortment is FreeTextAssortment }
            .associateBy { assortment -> assortment.key }
    }

    /**
     * A single adapter instance, built on first use, is set on every holder's recycler; its rows
     * report raw edits to onAssortmentChange and debounced edits to onDebouncedAssortmentChange.
     */
    private val adapter: SectionedItemAdapter<AssortmentsDisplayItem> by lazy {
        SectionedItemAdapter.SectionedAdapterBuilder.createDefault<AssortmentsDisplayItem>(context, onClickListener)
            .setDefaultFactoryDelegate { context, inflater, clickListener ->
                UserInputDelegate(
                    context = context,
                    inflater = inflater,
                    clickListener = clickListener,
                    onDebouncedInputChanged = ::onDebouncedAssortmentChange,
                    onInputChanged = ::onAssortmentChange
                )
            }
            .build()
    }

    override fun bindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // Both casts rely on isForViewType and createViewHolder.
        val giftCardViewHolder = holder as GiftCardViewHolder
        val assortmentItem = items[position] as GiftCardAssortmentItem

        // Rows are rebuilt from the bound item's assortments on every bind, so each shows the
        // assortment's current value.
        giftCardViewHolder.binding.recycler.adapter = adapter.apply {
            setItems(assortmentItem.toDisplayItems())
        }

        // Decorations are cleared before one built for this item's assortment list is added,
        // because the decoration looks up offsets by position in that list.
        with(giftCardViewHolder.binding.recycler) {
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(i)
            }
            addItemDecoration(assortmentItem.assortments.createItemDecoration())
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = GiftcardAssortmentBinding.inflate(inflater, parent, false)
        return GiftCardViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // With no lifecycle owner in the view tree no errors are observed; each attach registers
        // the observer again.
        holder.itemView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            giftCardsAssortmentsViewModel.observeValidationErrors(lifecycleOwner, ::showValidationErrors)
        }
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int) =
        position >= 0 && position < items.size && items[position] is GiftCardAssortmentItem

    /**
     * Free-text assortments become TEXT inputs that carry maxLength but no hint or abbreviation,
     * while every other assortment is cast to InputAssortment and keeps its own input type, hint
     * and abbreviation; the cast throws for any other type.
     */
    private fun Assortment.toUserInput(): AssortmentUserInput = when (this) {
        is FreeTextAssortment -> AssortmentUserInput(
            key = this.key,
            inputTitle = this.title,
            inputType = InputAssortment.InputType.TEXT,
            value = this.value,
            maxLength = this.maxLength,
            required = this.isRequired
        )

        else -> {
            // Free-text inputs are shown as TEXT limited to their maxLength.
            this as InputAssortment
            AssortmentUserInput(
                key = this.key,
                inputTitle = this.title,
                inputType = this.inputType,
                value = this.value,
                inputHint = this.hint,
                required = this.isRequired,
                abbreviation = this.abbreviation
            )
        }
    }

    inner class GiftCardViewHolder(
        val binding: GiftcardAssortmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Each holder's nested recycler gets its own vertical layout manager once, at
            // creation, because a RecyclerView lays out no rows without one.
            binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun GiftCardAssortmentItem.toDisplayItems(): List<AssortmentsDisplayItem> {
        return assortments.map { it.toUserInput() }
    }

    private fun List<Assortment>.createItemDecoration(): RecyclerView.ItemDecoration {
        return AssortmentItemDecoration(this, this@GiftCardAssortmentDelegate)
    }

    /**
     * The assortment is changed in place and the whole indexed list is resubmitted, not only the
     * edited entry.
     */
    private fun onAssortmentChange(assortmentKey: String, value: String) {
        val assortment = assortmentsByKey[assortmentKey] ?: return
        assortment.value = value
        submitAssortments()
    }

    /**
     * Debounced edits redraw the row and never submit; submission already happened on the raw
     * change.
     */
    private fun onDebouncedAssortmentChange(assortmentKey: String, value: String) {
        val assortment = assortmentsByKey[assortmentKey] ?: return
        updateDisplayItem(assortment)
    }

    private fun updateDisplayItem(assortment: Assortment) {
        // Rebuild the displayed item and attach the current validation error, if any
        val validationResult = assortment.validate()
        val displayItem = assortment.toUserInput()
        if (validationResult is AssortmentValidationResult.InvalidResult) {
            displayItem.markInvalid(validationResult.error)
        }

        // Builds a new list in which the row with the same key is replaced, and remembers its
        // position so that only that row is notified; for keys a, b, c and an edit to b, the index
        // is 1.
        var itemIndex = 0
        adapter.items = adapter.items.mapIndexed { index, assortmentsDisplayItem ->
            if (assortmentsDisplayItem.key == displayItem.key) {
                itemIndex = index
                displayItem
            } else {
                assortmentsDisplayItem
            }
        }

        adapter.notifyItemChanged(itemIndex)
    }

    /**
     * Each error is a key paired with a message, and keys with no row (index -1) are skipped. Rows
     * are marked in place, and only the first error's row gets NoOpCallback as payload. For rows
     * a, b and errors (b, x), (a, y), row 1 gets NoOpCallback and row 0 gets null.
     */
    private fun showValidationErrors(validationErrors: List<Pair<String, String>>) {
        if (validationErrors.isNotEmpty()) {
            val currentItems = adapter.items
            var firstErrorItemIndex = currentItems.indexOfFirst { it.key == validationErrors[0].first }
            validationErrors.map { error -> currentItems.indexOfFirst { it.key == error.first } to error.second }
                .forEach { (index, error) ->
                    if (index > -1) {
                        currentItems[index].markInvalid(error)
                        adapter.notifyItemChanged(index, UserInputDelegate.NoOpCallback.takeIf { index == firstErrorItemIndex })
                    }
                }
        }
    }

    private fun submitAssortments() {
        // Sends the values of every indexed assortment, including ones never edited.
        giftCardsAssortmentsViewModel.submit(assortmentsByKey.values.toList())
    }

    private class AssortmentItemDecoration(
        private val assortments: List<Assortment>,
        private val delegate: GiftCardAssortmentDelegate
    ) : RecyclerView.ItemDecoration() {

        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            super.getItemOffsets(outRect, itemPosition, parent)
            // The adapter position indexes the assortment list directly, so that list must line up
            // one to one with the rows built by toDisplayItems.
            val assortment = assortments[itemPosition]
            // The first row has no top offset, an input assortment with a non-empty abbreviation
            // gets the larger abbreviation margin, and every other row gets default_margin_4.
            outRect.top = when {
                itemPosition == 0 -> 0
                assortment is InputAssortment && assortment.abbreviation.isNotEmpty() -> {
                    delegate.resources.getDimensionPixelSize(R.dimen.sku_assortment_with_abbreviation_top_margin)
                }
                else -> delegate.resources.getDimensionPixelSize(R.dimen.default_margin_4)
            }
        }
    }
}
