/*
 * Shows a price filter group as one list row: min and max text fields, a range slider, and a
 * Compose grid of the group's filter items. Each bind fills the fields and slider from the group's
 * FilterRange and replaces the watcher that tracks field focus and bottom-sheet state in a
 * MutableStateFlow kept per view holder. Submitted field text and debounced slider moves become
 * PriceRangeAction effects sent through onFilterGroupAction, and grid clicks become OpenUrlAction.
 * Slider moves also rewrite the text fields, and gaining focus rewrites a field's text in its
 * formatted form.
 */
package app.filters.price

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.filters.actions.ActionEffect
import app.filters.actions.OpenUrlAction
import app.filters.actions.PriceRangeAction
import app.filters3.FilterAnalyticsLogger
import app.filters.common.createCurrencyFormatter
import app.filters.common.createCurrencyTextWatcher
import app.filters.common.createInputFilter
import app.filters.common.parseAmount
import app.filters2.FilterType
import app.fragment.CurrencyFormatter
import app.ui.binding.PriceFilterGroupBinding
import app.view.ktx.getMaxPriceBound
import app.view.ktx.getMaxPriceValue
import app.view.ktx.getMinPriceBound
import app.view.ktx.getMinPriceValue
import app.view.ktx.setDebouncedChangeListener
import app.view.ktx.setMaxPriceBound
import app.view.ktx.setMaxPriceValue
import app.view.ktx.setMinPriceBound
import app.view.ktx.setMinPriceValue
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputLayout
import filter.ui.FiltersGrid
import filter.ui.toUiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sheet.BottomSheetController
import sheet.SheetState
import sheet.SheetStateObserver
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import vallarel.sdk.domain.entities.filters.group.FilterRange
import theme.AppTheme

class PriceFilterGroupAdapterDelegate(
  context: Context,
  layoutInflater: LayoutInflater,
  analyticsLogger: FilterAnalyticsLogger,
  private val onFilterGroupAction: (ActionEffect) -> Unit,
  private val currency: Currency,
  private val onEditingFiltersChange: (Boolean) -> Unit,
) : FilterGroupAdapter(context, layoutInflater, analyticsLogger, onFilterGroupAction, onFilterGroupAction) {
  /**
   * currencyFormatter formats the values this delegate writes into the fields; priceFormatter goes
   * to the text watchers and to each CustomPriceRangeWatcher.
   */
  private val currencyFormatter = CurrencyFormatter.forCurrency(currency)
  private val priceFormatter = currency.createCurrencyFormatter(currencyFormatter)

  private fun formatPrice(value: Float) = currencyFormatter.format2(value)

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    PriceFilterGroupViewHolder(PriceFilterGroupBinding.inflate(inflater, parent, false))

  /**
   * Only PRICE groups are claimed, and onBindViewHolder depends on that to find a price range.
   */
  override fun isForViewType(items: List<FilterGroup>, position: Int): Boolean =
    items[position].type == FilterType.PRICE

  override fun onBindViewHolder(
    items: List<FilterGroup>,
    position: Int,
    viewHolder: RecyclerView.ViewHolder,
    payload: MutableList<Any>,
  ) {
    super.onBindViewHolder(items, position, viewHolder, payload)

    // This cast holds because onCreateViewHolder only creates PriceFilterGroupViewHolder.
    viewHolder as PriceFilterGroupViewHolder

    // A FilterGroup passed as the first payload of a partial update wins over the list item, so
    // the row shows the newer group even before the list has it.
    val item = if (payload.isNotEmpty() && payload[0] is FilterGroup) {
      payload[0] as FilterGroup
    } else {
      items[position]
    }

    viewHolder.bind(item)

    // A price group with no priceRange throws IllegalStateException here, before the fields or
    // slider change.
    val range = item.priceRange ?: error("Price Range is missing.")
    viewHolder.bindRange(range)
    viewHolder.bindSlider(item.priceRange)
  }

  /**
   * Connects both fields to focus, editor-action and bottom-sheet events, and submits a parsed
   * field value when editing ends; one instance exists per bind until dispose replaces it.
   */
  private class CustomPriceRangeWatcher(
    private val currency: Currency,
    private val currencyFormatter: CurrencyFormatter,
    private val minTextInput: TextInputLayout,
    private val maxTextInput: TextInputLayout,
    private val onMinTextSubmitted: (Float?) -> Unit,
    private val onMaxTextSubmitted: (Float?) -> Unit,
    private val priceFieldsFocusState: MutableStateFlow<PriceFieldsFocusState>,
  ) {
    /**
     * Set only while EditingStateListener clears focus after it has already submitted, so the
     * focus-loss handler does not post a second submit of the same value.
     */
    private var isSubmittingOnClose = false
    /**
     * Checked by the sheet observer so that events arriving after this watcher was replaced change
     * nothing.
     */
    private var isDisposed = false
    private var collectJob: Job? = null

    fun dispose() {
      isDisposed = true
      collectJob?.cancel()
    }

    /**
     * Done or Enter only clears focus; the submit then comes from the focus-loss handlers below.
     */
    init {
      minTextInput.editText?.setOnEditorActionListener(ClearFocusOnDoneListener())
      maxTextInput.editText?.setOnEditorActionListener(ClearFocusOnDoneListener())

      minTextInput.editText?.setOnFocusChangeListener { v, hasFocus ->
        onMinFocusChanged(v, hasFocus)
      }
      maxTextInput.editText?.setOnFocusChangeListener { v, hasFocus ->
        onMaxFocusChanged(v, hasFocus)
      }
    }

    private fun onMinFocusChanged(v: View, hasFocus: Boolean) {
      // If focus moves straight to the max field, the state switches to MAX instead of NONE, so
      // editing is still reported as active.
      priceFieldsFocusState.value = if (hasFocus) {
        priceFieldsFocusState.value.focusMinField()
      } else if (maxTextInput.editText?.hasFocus() == true) {
        priceFieldsFocusState.value.focusMaxField()
      } else {
        priceFieldsFocusState.value.clearEditingField()
      }

      // parseAmount may return null, for example on empty text; the submit callbacks ignore null.
      val value = minTextInput.editText?.text?.toString()?.parseAmount(currency)

      // On focus gain the text is rewritten in the plain formatted form for editing. On focus loss
      // the submit is posted, unless it was already sent directly, so it runs after the focus
      // change has finished dispatching.
      if (hasFocus) {
        minTextInput.editText?.setText(formatValue(value))
      } else if (!isSubmittingOnClose) {
        v.post { onMinTextSubmitted(value) }
      }
    }

    private fun onMaxFocusChanged(v: View, hasFocus: Boolean) {
      // Mirrors onMinFocusChanged with the roles of the two fields swapped.
      priceFieldsFocusState.value = if (hasFocus) {
        priceFieldsFocusState.value.focusMaxField()
      } else if (minTextInput.editText?.hasFocus() == true) {
        priceFieldsFocusState.value.focusMinField()
      } else {
        priceFieldsFocusState.value.clearEditingField()
      }

      val value = maxTextInput.editText?.text?.toString()?.parseAmount(currency)

      if (hasFocus) {
        maxTextInput.editText?.setText(formatValue(value))
      } else if (!isSubmittingOnClose) {
        v.post { onMaxTextSubmitted(value) }
      }
    }

    /**
     * A null amount stays null, so setText clears the field instead of showing a number.
     */
    private fun formatValue(value: Float?) = value?.let {
      currencyFormatter.format2(it)
    }

    /**
     * Must be called once per watcher right after construction; the launched job is kept so
     * dispose can cancel it.
     */
    fun observePriceText(
      fragmentActivity: FragmentActivity,
      onEditingFiltersChange: (Boolean) -> Unit,
    ) {
      BottomSheetController.create(
        fragmentActivity,
        fragmentActivity.findViewById(android.R.id.content),
      ).addStateObserver(EditingStateListener(onEditingFiltersChange, this))

      collectJob = fragmentActivity.lifecycleScope.launch {
        // onEach comes before debounce, so the editing flag is reported for every state, while
        // only a state that holds for 350 ms reaches collect. Example: focus MIN, keyboard opens,
        // keyboard closes; the last state has MIN, closed and opened-since-focus, so the min field
        // loses focus and its value is submitted.
        priceFieldsFocusState
          .onEach { onEditingFiltersChange(it.hasEditingField()) }
          .debounce(350)
          .collect {
            // Drop focus once the keyboard has opened and closed again for the edited field
            if (it.isMinFieldReady()) {
              minTextInput.clearFocus()
            } else if (it.isMaxFieldReady()) {
              maxTextInput.clearFocus()
            }
          }
      }
    }

    /**
     * Treats the bottom sheet state OPENING_OPENED as the keyboard being open and every other
     * state as closed.
     */
    private class EditingStateListener(
      private val onEditingFiltersChange: (Boolean) -> Unit,
      private val watcher: CustomPriceRangeWatcher,
    ) : SheetStateObserver {
      override fun onStateChanged(value: SheetState) {
        if (watcher.isDisposed) return
        val isBottomSheetOpened = value == SheetState.OPENING_OPENED
        onEditingFiltersChange(isBottomSheetOpened)
        watcher.priceFieldsFocusState.value =
          watcher.priceFieldsFocusState.value.withKeyboardState(isBottomSheetOpened)

        // On close, the focused field's value is submitted at once, then focus is cleared with the
        // flag set; the flag only works if clearFocus runs the focus listener before returning.
        if (!isBottomSheetOpened) {
          if (watcher.minTextInput.editText?.hasFocus() == true) {
            val value = watcher.minTextInput.editText?.text?.toString()?.parseAmount(watcher.currency)
            watcher.onMinTextSubmitted(value)
            watcher.isSubmittingOnClose = true
            watcher.minTextInput.clearFocus()
            watcher.isSubmittingOnClose = false
          } else if (watcher.maxTextInput.editText?.hasFocus() == true) {
            val value = watcher.maxTextInput.editText?.text?.toString()?.parseAmount(watcher.currency)
            watcher.onMaxTextSubmitted(value)
            watcher.isSubmittingOnClose = true
            watcher.maxTextInput.clearFocus()
            watcher.isSubmittingOnClose = false
          }
        }
      }
    }

    private class ClearFocusOnDoneListener : TextView.OnEditorActionListener {
      override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Enter keys and the IME Done action are consumed after clearing focus; any other action
        // returns false so the default handling runs.
        return if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
          v?.clearFocus()
          return true
        } else {
          false
        }
      }
    }

    /**
     * Immutable; every transition returns a copy, and since StateFlow drops values equal to the
     * current one, a transition that changes nothing emits nothing.
     */
    data class PriceFieldsFocusState(
      val editingField: EditingField = EditingField.NONE,
      val isKeyboardClosed: Boolean = true,
      val hasKeyboardOpenedSinceFocus: Boolean = false,
    ) {
      enum class EditingField {
        MIN,
        MAX,
        NONE,
      }

      fun hasEditingField() = editingField != EditingField.NONE

      /**
       * Once the keyboard has opened, the opened-since-focus flag stays true until focusMinField
       * or focusMaxField resets it.
       */
      fun withKeyboardState(isOpen: Boolean) = copy(
        isKeyboardClosed = !isOpen,
        hasKeyboardOpenedSinceFocus = hasKeyboardOpenedSinceFocus || isOpen,
      )

      /**
       * Resetting the flag means a keyboard that was already closed at focus time does not count
       * as ready until it opens and closes again.
       */
      fun focusMaxField(): PriceFieldsFocusState = copy(
        editingField = EditingField.MAX,
        hasKeyboardOpenedSinceFocus = false,
      )

      fun focusMinField(): PriceFieldsFocusState = copy(
        editingField = EditingField.MIN,
        hasKeyboardOpenedSinceFocus = false,
      )

      /**
       * Only the field changes; both keyboard flags are kept.
       */
      fun clearEditingField(): PriceFieldsFocusState = copy(editingField = EditingField.NONE)

      fun isMaxFieldReady() =
        editingField == EditingField.MAX && isKeyboardClosed && hasKeyboardOpenedSinceFocus

      fun isMinFieldReady() =
        editingField == EditingField.MIN && isKeyboardClosed && hasKeyboardOpenedSinceFocus
    }
  }

  /**
   * Inner, so it uses the delegate's currency, formatters and callbacks; its focus state flow
   * outlives each bind and is handed to every new watcher.
   */
  private inner class PriceFilterGroupViewHolder(
    private val binding: PriceFilterGroupBinding,
  ) : FilterGroupAdapter.FilterGroupViewHolder(binding.root) {
    private val priceFieldsFocusState = MutableStateFlow(CustomPriceRangeWatcher.PriceFieldsFocusState())
    private var priceRangeWatcher: CustomPriceRangeWatcher? = null

    init {
      setupInputFields()
    }

    /**
     * The typed minimum is paired with the range's current maximum: with max 500 and input 100,
     * the action carries 100 and 500.
     */
    private fun onMinSubmitted(range: FilterRange, value: Float?) {
      if (value != null) {
        onFilterGroupAction.invoke(
          PriceRangeAction(range.id, value, range.max.value),
        )
      }
    }

    private fun onMaxSubmitted(range: FilterRange, value: Float?) {
      if (value != null) {
        onFilterGroupAction.invoke(
          PriceRangeAction(range.id, range.min.value, value),
        )
      }
    }

    /**
     * Both thumb values are read from the slider, so one action covers whichever thumb moved.
     */
    private fun onSliderChanged(
      range: FilterRange,
      slider: RangeSlider,
      value: Float,
      fromUser: Boolean,
    ) {
      onFilterGroupAction.invoke(
        PriceRangeAction(range.id, slider.getMinPriceValue(), slider.getMaxPriceValue()),
      )
    }

    private fun onUrlClicked(url: WebUrl) {
      onFilterGroupAction.invoke(
        OpenUrlAction(url),
      )
    }

    /**
     * Runs once from init, so rebinding never stacks more text watchers. Only digits and the
     * currency's decimal separator can be typed.
     */
    private fun setupInputFields() {
      val digitsKeyListener = DigitsKeyListener.getInstance("0123456789" + currency.decimalSeparator)
      val inputFilter = currency.createInputFilter()
      val minWatcher = currency.createCurrencyTextWatcher(priceFormatter, binding.priceFilterMinTextInput.editText)
      val maxWatcher = currency.createCurrencyTextWatcher(priceFormatter, binding.priceFilterMaxTextInput.editText)

      binding.priceFilterMinTextInput.editText?.apply {
        keyListener = digitsKeyListener
        filters = arrayOf(inputFilter)
        addTextChangedListener(minWatcher)
      }

      binding.priceFilterMaxTextInput.editText?.apply {
        keyListener = digitsKeyListener
        filters = arrayOf(inputFilter)
        addTextChangedListener(maxWatcher)
      }
    }

    @Composable
    private fun composeContent(group: FilterGroup) {
      AppTheme {
        composePriceFilters(group)
      }
    }

    @Composable
    private fun composePriceFilters(group: FilterGroup) {
      val filters = group.filters.map { it.toUiItem(group.type) }
      FiltersGrid(filters = filters, onItemAction = ::onUrlClicked)
    }

    /**
     * Hints and text come from the range on each bind, and a null value clears its field.
     */
    fun bindRange(range: FilterRange) {
      binding.priceFilterMinTextInput.editText?.hint = range.min.hint
      binding.priceFilterMaxTextInput.editText?.hint = range.max.hint
      binding.priceFilterMinTextInput.editText?.setText(range.min.value?.let { formatPrice(it) })
      binding.priceFilterMaxTextInput.editText?.setText(range.max.value?.let { formatPrice(it) })

      // Without a FragmentActivity the fields are filled but no new watcher is created.
      val activity = itemView.context.findFragmentActivity() ?: return

      // The old watcher's collector stops before the new one is registered; the new one sets fresh
      // listeners on the same fields and reuses the same state flow.
      priceRangeWatcher?.dispose()
      CustomPriceRangeWatcher(
        currency,
        priceFormatter,
        binding.priceFilterMinTextInput,
        binding.priceFilterMaxTextInput,
        {
          onMinSubmitted(range, it)
        },
        {
          onMaxSubmitted(range, it)
        },
        priceFieldsFocusState,
      ).also { priceRangeWatcher = it }.observePriceText(
        fragmentActivity = activity,
        onEditingFiltersChange = onEditingFiltersChange,
      )
    }

    fun bindSlider(range: FilterRange?) {
      val slider = binding.priceFilterRangeSlider

      // Hides the slider when no range is given.
      if (range == null) {
        slider.isVisible = false
        return
      }

      val sliderRange = range.sliderRange ?: error("Price range slider is missing.")

      slider.run {
        // Remove the listeners added by earlier binds
        clearOnChangeListeners()

        // Bounds come first so the values set next lie within the new range.
        setMinPriceBound(sliderRange.start)
        setMaxPriceBound(sliderRange.endInclusive)
        // A missing value puts its thumb at the slider's end: with slider 0..1000 and no min, the
        // min thumb sits at 0.
        setMinPriceValue(range.min.value ?: sliderRange.start)
        setMaxPriceValue(range.max.value ?: sliderRange.endInclusive)
        // The plain listener rewrites the text fields on every move, while the debounced one sends
        // a single action 500 ms after moves stop.
        addOnChangeListener(PriceRangeSliderListener(binding.priceFilterMinTextInput, binding.priceFilterMaxTextInput))
        setDebouncedChangeListener(500, false) { slider, value, fromUser ->
          onSliderChanged(range, slider, value, fromUser)
        }
      }
    }

    override fun bind(filterGroup: FilterGroup) {
      super.bind(filterGroup)
      // The grid is recomposed from this group's filters on each bind.
      binding.filterList.setContent { composeContent(filterGroup) }
    }
  }

  /**
   * A thumb resting on its bound leaves its text field as it was: with bounds 0..1000 and the min
   * thumb at 0, the min field keeps its previous text or hint.
   */
  private inner class PriceRangeSliderListener(
    private val minTextInput: TextInputLayout,
    private val maxTextInput: TextInputLayout,
  ) : BaseOnChangeListener<RangeSlider> {
    override fun onValueChange(
      slider: RangeSlider,
      value: Float,
      fromUser: Boolean,
    ) {
      updateTextFields(slider, value, fromUser)
    }

    fun updateTextFields(slider: RangeSlider, value: Float, fromUser: Boolean) {
      if (slider.getMinPriceValue() != slider.getMinPriceBound()) {
        minTextInput.editText?.setText(formatPrice(slider.getMinPriceValue()))
      }
      if (slider.getMaxPriceValue() != slider.getMaxPriceBound()) {
        maxTextInput.editText?.setText(formatPrice(slider.getMaxPriceValue()))
      }
    }
  }

  private companion object
}
