/*
 * Turns a list of selected sizes into a snackbar about their availability in the size chart, or
 * into null when there is nothing to report. buildLabel splits the selection against the chart's
 * available sizes and hands both halves to buildAvailabilityLabel, which picks the message kind
 * and the background colour. The message text comes from plurals resources chosen lazily by the
 * chart's size type, and the joined size list is made bold by buildSizesText and applyBoldSpan.
 * Strings are read through a weakly held Context and fall back to an empty string once that
 * Context is gone.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.PluralsRes
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import java.lang.ref.WeakReference
import catalog.attributes.AgeSizeType
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import ui.pagination.SnackbarWrapper
import app.ui.SpannableBuilder

class SizeAvailabilityMessages(
    private val sizeChart: SizeChart?,
    private val sizesJoiner: SizeListFormatter,
    private val messageAnchor: View,
    context: Context?
) {
    /**
     * Held weakly so this helper does not keep the Context alive; every string and colour lookup
     * goes through it.
     */
    private val contextRef = WeakReference(context)

    /**
     * Chosen once, on first use, from the chart's size type; a null chart or any type other than
     * SIZE_NUMBER or AGE falls back to the generic sizes plural.
     */
    private val notAvailableRes: Int by lazy {
        when (sizeChart?.sizeType) {
            AgeSizeType.SIZE_NUMBER -> R.plurals.sku_sizes_size_numbers_not_available_for_color
            AgeSizeType.AGE -> R.plurals.sku_sizes_ages_not_available_for_color
            else -> R.plurals.sku_sizes_sizes_not_available_for_color
        }
    }

    /**
     * Same size-type choice, for the message shown when every selected size is available.
     */
    private val selectedMessageRes: Int by lazy {
        when (sizeChart?.sizeType) {
            AgeSizeType.SIZE_NUMBER -> R.plurals.sku_sizes_selected_size_numbers_message
            AgeSizeType.AGE -> R.plurals.sku_sizes_selected_ages_message
            else -> R.plurals.sku_sizes_selected_sizes_message
        }
    }

    /**
     * Same size-type choice, for the message shown when the selection mixes available and
     * unavailable sizes.
     */
    private val partialMatchRes: Int by lazy {
        when (sizeChart?.sizeType) {
            AgeSizeType.SIZE_NUMBER -> R.plurals.sku_sizes_partial_match_of_selected_size_numbers_message
            AgeSizeType.AGE -> R.plurals.sku_sizes_partial_match_of_selected_ages_message
            else -> R.plurals.sku_sizes_partial_match_of_selected_sizes_message
        }
    }

    /**
     * Has three outcomes: an empty selection gives null; no available sizes gives a short,
     * error-coloured snackbar; any available size gives a snackbar whose text and colour depend on
     * whether some sizes are missing.
     */
    private fun buildAvailabilityLabel(
        availableSelectedSizes: List<Size>,
        unavailableSelectedSizes: List<Size>
    ): SnackbarWrapper? {
        return when {
            availableSelectedSizes.isEmpty() && unavailableSelectedSizes.isEmpty() -> null
            // Only the count of unavailable sizes goes to the plural here, so no size list is
            // formatted into this text and nothing is bolded.
            availableSelectedSizes.isEmpty() ->
                SnackbarWrapper.makeWithText(
                    messageAnchor,
                    getQuantityString(notAvailableRes, unavailableSelectedSizes.size),
                )
                    .setShortDuration()
                    .setBackgroundColor(ViewUtils.resolveColorAttr(contextRef.get(), R.attr.colorError))
                    .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
            else -> SnackbarWrapper.makeWithText(
                messageAnchor,
                buildSizesText(
                    availableSelectedSizes,
                    unavailableSelectedSizes
                ),
            )
                .setBackgroundColor(
                    when {
                        // All selected sizes available uses colorSecondary, and a mix uses
                        // sizesPartiallyUnavailable; unlike the error case, no short duration is
                        // set on this branch.
                        unavailableSelectedSizes.isEmpty() ->
                            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.colorSecondary)
                        else ->
                            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.sizesPartiallyUnavailable)
                    }
                )
                .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
        }
    }

    /**
     * For example, if the chart offers S and M and the selection is S and L, then S is available
     * and L is not, which gives the partial-match message with L in bold.
     */
    fun buildLabel(selectedSizes: List<Size>): SnackbarWrapper? {
        // Without a chart there is nothing to check the selection against, so no message is built.
        if (sizeChart == null) return null

        // Splits the selection into sizes the chart offers and sizes it does not
        val (availableSelectedSizes, unavailableSelectedSizes) = selectedSizes.partition {
            // Matching relies on Size equality between the selected sizes and the chart's entries.
            sizeChart.availableSizes.contains(it)
        }

        return buildAvailabilityLabel(
            availableSelectedSizes = availableSelectedSizes,
            unavailableSelectedSizes = unavailableSelectedSizes,
        )
    }

    private fun buildSizesText(
        availableSelectedSizes: List<Size>,
        unavailableSelectedSizes: List<Size>
    ): SpannableString {
        // When any selected size is missing, only the missing sizes are named; otherwise every
        // selected size, all of them available, is named.
        val sizes = if (unavailableSelectedSizes.isEmpty()) {
            joinSizes(availableSelectedSizes)
        } else {
            joinSizes(unavailableSelectedSizes)
        }

        // The plural quantity is the size of the same list that was joined, so the grammatical
        // number matches the sizes shown.
        val formattedText = if (unavailableSelectedSizes.isEmpty()) {
            formatAvailableText(availableSelectedSizes, sizes)
        } else {
            formatUnavailableText(unavailableSelectedSizes, sizes)
        }

        return applyBoldSpan(formattedText, sizes)
    }

    private fun joinSizes(selectedSizes: List<Size>): String {
        return sizesJoiner.formatSizes(selectedSizes)
    }

    private fun formatAvailableText(sizes: List<Size>, joinedSizes: String): String {
        return getQuantityString(selectedMessageRes, sizes.size, joinedSizes)
    }

    private fun formatUnavailableText(sizes: List<Size>, joinedSizes: String): String {
        return getQuantityString(partialMatchRes, sizes.size, joinedSizes)
    }

    // Makes the joined sizes bold inside the message
    private fun applyBoldSpan(
        message: String,
        joinedSizes: String
    ): SpannableString {

        // Only the first occurrence of the joined sizes in the message is bolded.
        val textIndexMainText = message.indexOf(joinedSizes)
        val textIndexEnd = textIndexMainText + joinedSizes.length

        val inlineSpannable = SpannableBuilder.buildSpannable {
            boldSpan(message, textIndexMainText, textIndexEnd, it)
        }
        return inlineSpannable
    }

    private fun boldSpan(
        message: String,
        startMainText: Int,
        endMainText: Int,
        spannableBuilder: SpannableBuilder,
    ): SpannableBuilder {
        // Sets the full message, then bolds the range with an exclusive-exclusive span, so text
        // inserted at either edge of the range is not bolded.
        return spannableBuilder.setStrings(message).addSpanRange(
            StyleSpan(BOLD),
            startMainText,
            endMainText,
            SPAN_EXCLUSIVE_EXCLUSIVE,
        ).applySpans()
    }

    private fun getQuantityString(
        @PluralsRes resourceId: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String {
        // Gives an empty string once the Context has been cleared, so callers always get a String
        // and never null.
        return contextRef.get()?.resources?.getQuantityString(
            resourceId,
            quantity,
            *formatArgs
        ) ?: ""
    }
}
