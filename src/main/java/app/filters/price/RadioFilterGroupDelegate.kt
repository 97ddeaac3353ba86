/*
 * Shows a filter group of type CUSTOM_RANGE as a Compose grid of its filters above min and max
 * text inputs. Binding first sets up the grid, then bindRange fills hints and current values and
 * attaches one debounced text watcher to each input. A grid selection sends a FilterSelection and
 * clears both inputs. Typed non-blank input sends a CustomRange that pairs the new value with the
 * other bound from the range. Each watcher is stored in its EditText's tag under
 * R.integer.text_watcher, so each rebind can remove the previous one. A bottom sheet height
 * observer hides the input cursors while the reported height is zero.
 */
package app.filters.price

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.niobiumlabs.android.apps.vallarel.R
import app.filters2.FilterType
import app.filters3.FilterAnalyticsLogger
import app.ui.binding.CustomFilterGroupBinding
import app.view.ktx.addDebouncedTextWatcher
import filter.ui.FiltersGrid
import filter.ui.toUiItem
import filters.state.CustomRange
import filters.state.FilterItem
import filters.state.FilterSelection
import sheet.BottomSheetController
import sheet.HeightObserver
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import vallarel.sdk.domain.entities.filters.group.FilterRange
import theme.VallarelTheme

/**
 * Delegate that displays a min/max custom range input for a FilterGroup of type CUSTOM_RANGE,
 * together with the group's filters.
 */
class RadioFilterGroupDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: FilterAnalyticsLogger,
    private val onFilterGroupAction: (FilterItem) -> Unit
) : FilterGroupAdapter(
    context,
    inflater,
    analyticsLogger,
    onFilterGroupAction,
    onFilterGroupAction
) {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
       return CustomFilterGroupViewHolder(CustomFilterGroupBinding.inflate(inflater, parent, false))
    }

    override fun isForViewType(items: List<FilterGroup>, position: Int): Boolean {
        // Only groups of type CUSTOM_RANGE are claimed by this delegate.
        return items[position].type == FilterType.CUSTOM_RANGE
    }

    override fun onBindViewHolder(
        items: List<FilterGroup>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        super.onBindViewHolder(items, position, viewHolder, payload)
        val filterGroupViewHolder = viewHolder as CustomFilterGroupViewHolder
        // The first payload is used when it is a FilterGroup, and otherwise the group at
        // items[position] is used.
        val filterGroup = if (payload.isEmpty()) {
            items[position]
        } else {
            payload[0] as? FilterGroup ?: items[position]
        }
        filterGroupViewHolder.bind(filterGroup)
        // A CUSTOM_RANGE group must carry a range. If it doesn't, checkNotNull throws
        // IllegalStateException with the given message.
        filterGroupViewHolder.bindRange(
            filterGroupId = filterGroup.id,
            range = checkNotNull(filterGroup.range) { "Custom range is missing." })
    }

    private inner class CustomFilterGroupViewHolder(private val binding: CustomFilterGroupBinding) : FilterGroupViewHolder(binding.root) {
        /**
         * This runs once per holder, not per bind, so the focus listeners and the height observer
         * are not added again on rebinding.
         */
        init {
            binding.minTextInput.editText?.onFocusChangeListener =
                gr.vallarel.utils.KeyboardHideFocusListener(context)
            binding.maxTextInput.editText?.onFocusChangeListener =
                gr.vallarel.utils.KeyboardHideFocusListener(context)
            observeKeyboardHeight()
        }

        override fun bind(filterGroup: FilterGroup) {
            super.bind(filterGroup)

            // Each filter is mapped to a grid item using the group's type, inside VallarelTheme.
            binding.filterList.setContent {
                VallarelTheme {
                    val uiItems = filterGroup.filters.map { filter -> filter.toUiItem(filterGroup.type) }
                    FiltersGrid(
                        items = uiItems,
                        onUrlSelected = { url -> onUrlSelected(url) }
                    )
                }
            }
        }

        private fun onUrlSelected(url: WebUrl) {
            // The inputs are cleared after the selection is sent. The blank text this produces is
            // dropped by dispatchInput, so clearing does not also send a CustomRange.
            onFilterGroupAction(FilterSelection(url))
            clearInputs()
        }

        private fun clearInputs() {
            binding.minTextInput.editText?.text?.clear()
            binding.maxTextInput.editText?.text?.clear()
            binding.minTextInput.clearFocus()
            binding.maxTextInput.clearFocus()
        }

        private fun setCursorVisibility(keyboardHeight: Int) {
            // A height of 0 hides the cursor in both inputs, and any other height shows it.
            val cursorVisible = keyboardHeight != 0
            binding.minTextInput.editText?.isCursorVisible = cursorVisible
            binding.maxTextInput.editText?.isCursorVisible = cursorVisible
        }

        private fun observeKeyboardHeight() {
            // Without a FragmentActivity from the item's context, no observer is added and cursor
            // visibility is never updated.
            val fragmentActivity = findFragmentActivity(itemView.context) ?: return
            val controller = BottomSheetController.create(fragmentActivity, itemView)
            controller.addHeightObserver(object : HeightObserver<Int> {
                override fun onHeightChanged(height: Int) {
                    setCursorVisibility(height)
                }
            })
        }

        /**
         * Hints are set first, then existing values are written through replaceText so the prefill
         * is not reported as input. The watchers are attached last, each capturing this bind's
         * range and group id.
         */
        fun bindRange(filterGroupId: Long, range: FilterRange) {
            binding.minTextInput.editText?.hint = range.min.hint
            binding.maxTextInput.editText?.hint = range.max.hint
            range.min.value?.let {
                replaceText(binding.minTextInput, it.toString())
            }
            range.max.value?.let {
                replaceText(binding.maxTextInput, it.toString())
            }
            addDebouncedWatcher(binding.minTextInput) { minValue ->
                onMinInput(range, filterGroupId, minValue)
            }
            addDebouncedWatcher(binding.maxTextInput) { maxValue ->
                onMaxInput(range, filterGroupId, maxValue)

            }
        }

        /**
         * The typed minimum is paired with the maximum stored in the bound range, not with the max
         * field's text. For example, with range.max.value 100 and input "20", this sends min 20.0
         * and max 100.0. Non-numeric text becomes a null minimum.
         */
        private fun onMinInput(range: FilterRange, filterGroupId: Long, minValue: String) {
            onFilterGroupAction(
                CustomRange(
                    url = range.url,
                    filterGroupId = filterGroupId,
                    minValue = minValue.toFloatOrNull(),
                    maxValue = range.max.value
                )
            )
        }

        private fun onMaxInput(range: FilterRange, filterGroupId: Long, maxValue: String) {
            // This mirrors onMinInput: the typed maximum is paired with the bound range's stored
            // minimum, and non-numeric text gives a null maximum.
            onFilterGroupAction(
                CustomRange(
                    url = range.url,
                    filterGroupId = filterGroupId,
                    minValue = range.min.value,
                    maxValue = maxValue.toFloatOrNull()
                )
            )
        }

        private fun addDebouncedWatcher(
            layout: TextInputLayout,
            onInput: (String) -> Unit
        ) {
            // Any watcher left from a previous bind is removed first, so each field keeps at most
            // one active watcher.
            detachWatcher(layout)
            val watcher = layout.editText?.addDebouncedTextWatcher(DEBOUNCE_DELAY_MS) { input ->
                dispatchInput(onInput, input)
            }
            watcher?.let {
                // The watcher is stored in the EditText tag so detachWatcher and replaceText can
                // find it later.
                layout.editText?.setTag(R.integer.text_watcher, watcher)
            }
        }

        private fun dispatchInput(onInput: (String) -> Unit, input: String?) {
            // Null or blank input is dropped, so clearing a field never sends a range.
            if (input != null && input.isNotBlank()) {
                onInput(input)
            }
        }

        private fun detachWatcher(layout: TextInputLayout): TextWatcher? {
            // The watcher is read from the tag, removed from the EditText if present, and returned
            // so the caller can reattach it.
            val watcher = layout.editText?.getTag(R.integer.text_watcher) as? TextWatcher
            layout.editText?.removeTextChangedListener(watcher)
            return watcher
        }

        // Sets the text with the debounced watcher detached, so it does not report the change as input.
        private fun replaceText(layout: TextInputLayout, text: CharSequence) {
            val watcher = detachWatcher(layout)
            layout.editText?.setText(text)
            // Moves the cursor to the end of the new text before the watcher is restored.
            layout.editText?.setSelection(text.length)
            watcher?.let {
                layout.editText?.addTextChangedListener(it)
            }
        }
    }

    companion object {
        /**
         * Input is debounced by this many milliseconds before a range is sent.
         */
        private const val DEBOUNCE_DELAY_MS = 500L
    }
}
