/*
 * Drives a contact-lens prescription form for one or two eyes on an AddToCartView. Each eye's
 * assortments and myopia/hyperopia condition live in an EyeRecipeState; the right eye always
 * exists, and the left eye exists only from loadItems until reset or removeLeftEye. The view
 * addresses items as "rightEye_" or "leftEye_" plus the assortment key, and onInputChanged maps
 * them back, stores a formatted value, redraws items whose validity changed and recomputes whether
 * add-to-cart is enabled.
 */
package gr.vallarel.ui.sku.assortments.contactlenses

import addtocart.contactlenses.AddToCartView
import addtocart.contactlenses.Eye
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserInput
import gr.vallarel.ui.sku.assortments.presentation.AssortmentUserSelection
import gr.vallarel.ui.sku.assortments.presentation.AssortmentsDisplayItem
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentValidationResult
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.assortment.OptionsAssortment
import presenter.BasePresenter

class ContactLensesPresenter(assortmentsGroup: AssortmentsGroup) :
    BasePresenter<AddToCartView>() {
    private val title: String = assortmentsGroup.prompt ?: ""
    /**
     * The right eye holds every assortment of the group, including ones that are neither input nor
     * options, and it defaults to myopia.
     */
    private val rightEyeState = EyeRecipeState(
        Eye.RIGHT,
        assortmentsGroup.assortments,
        MyopiaHyperopiaToggle.Condition.MYOPIA
    )
    private var leftEyeState: EyeRecipeState? = null

    private fun showAssortments(data: List<AssortmentsDisplayItem>, view: AddToCartView) = view.apply {
        setData(data)
        setAddToCartEnabled(false)
    }

    private fun refreshView(view: AddToCartView) {
        view.addSelectedAssortments(
            rightEyeState.assortments, leftEyeState?.assortments ?: emptyList()
        )
    }

    fun loadItems() {
        // Each call builds a fresh left state from copies of the right eye's editable assortments
        // and its current condition, so earlier left-eye edits are discarded.
        val left = EyeRecipeState(
            Eye.LEFT,
            copyEditableAssortments(rightEyeState),
            rightEyeState.condition
        )
        leftEyeState = left
        // Item order: right title (not deletable), its toggle and fields, the divider, then the
        // same for the left eye with a deletable title.
        val items = buildList {
            add(RecipeTitle(Eye.RIGHT, canBeDeleted = false))
            add(rightEyeState.toToggle())
            addAll(rightEyeState.buildDisplayItems())
            add(ContactLensesEyeDivider)
            add(RecipeTitle(Eye.LEFT, canBeDeleted = true))
            add(left.toToggle())
            addAll(left.buildDisplayItems())
        }
        withView { showAssortments(items, it) }
    }

    fun refresh() = withView(::refreshView)

    /**
     * Dropping the left state first makes the redraw a right-eye-only list with add-to-cart
     * disabled.
     */
    fun reset() {
        leftEyeState = null
        withView(::showInitialState)
    }

    private fun showInitialState(view: AddToCartView) = view.apply {
        setScreenTitle(title)
        setItems(this)
        setAddToCartEnabled(false)
    }

    /**
     * Only InputAssortment and OptionsAssortment entries are copied, the only types toDisplayItem
     * can render.
     */
    private fun copyEditableAssortments(state: EyeRecipeState): List<Assortment> =
        state.assortments
            .filter { it is InputAssortment || it is OptionsAssortment }
            .map { it.copy(false) }

    /**
     * The single-eye layout has no recipe title or divider and ends with the AddSecondRecipe
     * entry.
     */
    private fun setItems(view: AddToCartView) = view.setData(buildList {
        add(rightEyeState.toToggle())
        addAll(rightEyeState.buildDisplayItems())
        add(AddSecondRecipe)
    })

    private fun refreshItems(view: AddToCartView) = setItems(view)

    private fun EyeRecipeState.buildDisplayItems() = assortments
        .filter { it is InputAssortment || it is OptionsAssortment }
        .map { it.toDisplayItem(eye) }

    private fun EyeRecipeState.toToggle() = MyopiaHyperopiaToggle(eye, condition)

    /**
     * A null left state counts as valid in isAllDefault, so removing the left eye can enable
     * submitting.
     */
    fun removeLeftEye() {
        leftEyeState = null
        withView(::refreshItems)
        updateSubmitState()
    }

    fun onToggleChanged(toToggle: MyopiaHyperopiaToggle) {
        // The toggle passed in carries the condition that was shown, so the new condition is its
        // opposite.
        val newCondition =
            if (toToggle.condition == MyopiaHyperopiaToggle.Condition.MYOPIA) {
                MyopiaHyperopiaToggle.Condition.HYPEROPIA
            } else {
                MyopiaHyperopiaToggle.Condition.MYOPIA
            }
        val state = if (toToggle.eye == Eye.RIGHT) rightEyeState else leftEyeState ?: return
        state.condition = newCondition
        withView { showToggle(state, it) }
        // Re-validate the sph input with the new sign
        val sphAssortment = findAssortment(state.eye, "sph")
        val sphItem = sphAssortment.toDisplayItem(state.eye) as AssortmentUserInput
        // The display value has its sign stripped, so replaying it through onInputChanged lets
        // formatValue apply the new sign; for example, a stored "-1.25" becomes "+1.25" after
        // switching to hyperopia.
        if (sphItem.value.isNotEmpty()) {
            onInputChanged(sphItem.key, sphItem.value)
        }
    }

    private fun showToggle(state: EyeRecipeState, view: AddToCartView) =
        view.refreshItem(state.toToggle())

    fun onInputChanged(itemKey: String, newValue: String) {
        val eye = if (itemKey.startsWith("rightEye")) Eye.RIGHT else Eye.LEFT
        val assortment = findAssortment(eye, itemKey)
        // Commas are normalised only for decimal inputs, so "1,5" becomes "1.5". Forcing the
        // update pushes the corrected text back to the view even when validity is unchanged.
        val isDecimalInput = newValue.contains(',') &&
                assortment is InputAssortment &&
                assortment.inputType == InputAssortment.InputType.DECIMAL
        val formattedValue = if (isDecimalInput) newValue.replace(',', '.') else newValue
        // The status is taken before the value is replaced. An empty value counts as valid, so a
        // first invalid entry still registers as a change.
        val oldValidationResult =
            if (assortment.value.isEmpty()) AssortmentValidationResult.ValidResult else assortment.validate()
        assortment.value = formatValue(eye, assortment.key, formattedValue)
        applyStatus(eye, oldValidationResult, assortment, forceUpdate = isDecimalInput)
        updateSubmitState()
    }

    private fun findAssortment(eye: Eye, itemKey: String): Assortment {
        val key = itemKey.removePrefix(if (eye == Eye.RIGHT) "rightEye_" else "leftEye_")
        val assortments =
            if (eye == Eye.RIGHT) rightEyeState.assortments
            else leftEyeState?.assortments ?: emptyList()
        // first throws NoSuchElementException when no assortment has the key, including any
        // left-eye key while the left state is null.
        return assortments.first { it.key == key }
    }

    /**
     * An empty sph value stays empty instead of becoming a bare sign. An ax value gains a trailing
     * degree sign unless it has one, so "90" is stored as "90°".
     */
    private fun formatValue(eye: Eye, assortmentKey: String, newValue: String): String =
        when (assortmentKey) {
            "sph" -> {
                if (newValue.isEmpty()) ""
                else {
                    val state = if (eye == Eye.RIGHT) rightEyeState else leftEyeState
                    // For example, "2.00" is stored as "-2.00" under myopia and as "+2.00" under
                    // hyperopia.
                    if (state != null) {
                        // The sign of the sph value follows the eye's condition
                        val prefix =
                            if (state.condition == MyopiaHyperopiaToggle.Condition.MYOPIA) "-" else "+"
                        "$prefix$newValue"
                    } else {
                        newValue
                    }
                }
            }

            "ax" -> if (newValue.endsWith("°")) newValue else "$newValue°"
            else -> newValue
        }

    private fun applyStatus(
        eye: Eye,
        oldStatus: AssortmentValidationResult,
        assortment: Assortment,
        forceUpdate: Boolean
    ) {
        val newStatus = assortment.validate()
        val displayItem = assortment.toDisplayItem(eye)
        // showEmptyItem runs first and redraws an empty value without an error mark. When forced,
        // it is skipped by short-circuiting. Otherwise, a non-empty value whose status is
        // unchanged is not redrawn.
        if (!forceUpdate && (showEmptyItem(assortment, displayItem) || oldStatus == newStatus)) return
        // Only an invalid result marks the fresh display item with its error; a valid one is
        // refreshed unmarked.
        if (newStatus is AssortmentValidationResult.InvalidResult) displayItem.markInvalid(newStatus.error)
        withView { showUpdatedItem(displayItem, it) }
    }

    private fun showUpdatedItem(displayItem: AssortmentsDisplayItem, view: AddToCartView) =
        view.refreshItem(displayItem)

    private fun showEmptyItem(
        assortment: Assortment,
        displayItem: AssortmentsDisplayItem
    ): Boolean =
        if (assortment.value.isEmpty()) {
            withView { showDisplayItem(displayItem, it) }
            true
        } else false

    private fun showDisplayItem(item: AssortmentsDisplayItem, view: AddToCartView) =
        view.refreshItem(item)

    private fun updateSubmitState() {
        // Enabled only when every assortment of both eyes validates, including right-eye
        // assortments not shown as fields.
        val isEnabled = isAllDefault(rightEyeState) && isAllDefault(leftEyeState)
        withView { view -> setSubmitEnabled(isEnabled, view) }
    }

    private fun setSubmitEnabled(isEnabled: Boolean, view: AddToCartView) =
        view.setAddToCartEnabled(isEnabled)

    private fun isAllDefault(state: EyeRecipeState?): Boolean =
        state?.assortments
            ?.map { it.validate() }
            ?.all { it is AssortmentValidationResult.ValidResult }
            ?: true

    private fun Assortment.toDisplayItem(eye: Eye): AssortmentsDisplayItem {
        val prefix = if (eye == Eye.RIGHT) "rightEye" else "leftEye"
        // For example, the sph assortment of the right eye gets the id "rightEye_sph".
        val id = "${prefix}_$key"
        // The view gets sph without its leading sign and ax without its degree sign, the reverse
        // of formatValue. Any other assortment type throws IllegalStateException.
        return when (this) {
            is InputAssortment -> AssortmentUserInput(
                id,
                title,
                inputType,
                when (key) {
                    "sph" -> value.removePrefix("+").removePrefix("-")
                    "ax" -> value.removeSuffix("°")
                    else -> value
                },
                isRequired,
                abbreviation,
                hint
            )

            is OptionsAssortment -> AssortmentUserSelection(
                id,
                title,
                options,
                value,
                isRequired
            )

            else -> throw IllegalStateException("Unsupported assortment")
        }
    }
}
