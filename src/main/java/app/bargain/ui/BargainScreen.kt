/*
 * Renders a bargaining form in which the user types a price offer and an optional message, then
 * sends both through the submitOffer callback. BargainScreen holds the two text values in saveable
 * state and draws a header, the form body only while the state is ShowingContent, and a send
 * button whose enabled and loading flags come from that state. BargainScreenContent stacks the
 * label, offer field, an optional error line, an optional description and the message field in a
 * keyed LazyColumn. BargainOfferField filters each offer edit, clearing errors first and keeping
 * at most two decimals, using the separator that decimalSymbol derives from the current Compose
 * locale.
 */
package app.bargain.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale as ComposeLocale
import app.bargain.components.BargainBottomContent
import app.bargain.components.BargainHeader
import app.bargain.model.BargainError
import app.bargain.model.BargainItem
import lanvetia.BargainScreenState
import theme.ThemeTokens
import com.niobiumlabs.android.apps.vallarel.R
import ui.spacing2.zeroEndBottom
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Stateful entry point: the offer and message live here rather than in the content so the send
 * button, which sits outside the content, can read both when it submits; the parent supplies
 * everything else through screenState and the three callbacks.
 */
@Composable
fun BargainScreen(
    screenState: BargainScreenState,
    clearErrors: () -> Unit,
    submitOffer: (String?, String?) -> Unit,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Saved with rememberSaveable, so a typed offer survives configuration changes; null stands
    // for an empty field and is passed to submitOffer as null.
    var offer: String? by rememberSaveable {
        mutableStateOf<String?>(value = null)
    }
    // Starts as null, but once the user edits the message field it holds a String, so clearing it
    // afterwards leaves "" rather than null; submitOffer can therefore receive either for an empty
    // message.
    var message: String? by rememberSaveable {
        mutableStateOf<String?>(value = null)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeTokens.colors.background.surface.default,
                shape = ThemeTokens.shapes.medium.zeroEndBottom()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BargainHeader(
            title = stringResource(id = R.string.bargain_title),
            onDismiss = { dismiss() },
            modifier = Modifier.fillMaxWidth()
        )

        // The is-check smart-casts screenState so loading can be read; every other state counts as
        // not loading.
        val isLoading: Boolean =
            screenState is BargainScreenState.ShowingContent && screenState.loading

        // Only ShowingContent carries an item and error, so the form body is omitted in all other
        // states while the header and button stay visible.
        if (screenState is BargainScreenState.ShowingContent) {
            BargainScreenContent(
                bargainItem = screenState.item,
                offer = offer,
                onOfferChange = { offer = it },
                message = message,
                onMessageChange = { message = it },
                modifier = Modifier.fillMaxWidth(),
                error = screenState.error,
                clearErrors = clearErrors,
            )
        }

        // The offer is sent as typed, still using the locale separator (for example "12,34" under
        // a comma locale). The button is disabled while loading or when the state equals
        // ShowingNothing; any other non-loading state leaves it enabled even though no form body
        // is shown.
        BargainBottomContent(
            buttonText = stringResource(id = R.string.bargain_send),
            onSubmit = { submitOffer(offer, message) },
            enabled = !isLoading && screenState != BargainScreenState.ShowingNothing,
            showLoading = isLoading,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Stateless body: it only displays the values passed in and reports edits upward through
 * onOfferChange and onMessageChange, so the caller's state is the single source of truth.
 */
@Composable
private fun BargainScreenContent(
    bargainItem: BargainItem,
    offer: String?,
    onOfferChange: (String?) -> Unit,
    message: String?,
    onMessageChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
    error: BargainError? = null,
    clearErrors: () -> Unit
) {
    // Each item has a fixed key, so the optional error and description rows can appear or
    // disappear without the other rows being treated as new items.
    LazyColumn(
        modifier = modifier.padding(
            horizontal = ThemeTokens.spacing.large,
            vertical = ThemeTokens.spacing.small
        ),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)
    ) {

        item(key = "offer-label") {
            Text(
                text = bargainItem.offerLabel,
                style = ThemeTokens.typography.title.small.regular,
                color = ThemeTokens.colors.text.neutral.primary
            )
        }

        item(key = "offer-field") {
            BargainOfferField(
                value = offer,
                onValueChange = onOfferChange,
                label = bargainItem.fieldLabel,
                clearErrors = clearErrors,
                modifier = Modifier.padding(top = ThemeTokens.spacing.small)
            )
        }

        // The error row exists only while error is non-null; edits to the offer field call
        // clearErrors, which is how the caller can make it vanish.
        error?.let { error ->
            item(key = "error-message") {
                Text(
                    text = when (error) {
                        BargainError.TooLow -> stringResource(id = R.string.bargain_offer_too_low)
                        BargainError.TooHigh -> stringResource(id = R.string.bargain_offer_too_high)
                        BargainError.Invalid -> stringResource(id = R.string.bargain_offer_invalid)
                        is BargainError.Rejected -> error.message
                            ?: stringResource(id = R.string.bargain_offer_rejected)
                    },
                    style = ThemeTokens.typography.body.medium.regular,
                    color = ThemeTokens.colors.text.error.main
                )
            }
        }

        // The description row is added only when the item has a non-null description.
        bargainItem.description?.let { description ->
            item(key = "description") {
                Text(
                    text = description,
                    color = ThemeTokens.colors.text.neutral.secondary,
                    style = ThemeTokens.typography.body.small.regular,
                    modifier = Modifier.padding(top = ThemeTokens.spacing.medium)
                )
            }
        }
        item(key = "message-field") {
            // Multi-line free text with no filtering; every change goes straight to
            // onMessageChange, unlike the offer field.
            OutlinedTextField(
                value = message ?: "",
                onValueChange = onMessageChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BargainDimens.messageFieldHeight)
                    .padding(top = ThemeTokens.spacing.small),
                textStyle = ThemeTokens.typography.input.text.large.regular,
                placeholder = {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = AnnotatedString("Προσθέστε ένα μήνυμα"),
                            style = ThemeTokens.typography.input.text.large.regular,
                            color = ThemeTokens.colors.text.neutral.tertiary,
                            maxLines = 1,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
                shape = ThemeTokens.shapes.small,
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedContainerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedTextColor = ThemeTokens.colors.text.neutral.secondary,
                    focusedTextColor = ThemeTokens.colors.text.neutral.secondary,
                    focusedPlaceholderColor = ThemeTokens.colors.text.neutral.tertiary,
                    unfocusedPlaceholderColor = ThemeTokens.colors.text.neutral.tertiary,
                    focusedBorderColor = ThemeTokens.colors.border.neutral.subtle,
                    unfocusedBorderColor = ThemeTokens.colors.border.neutral.subtle,
                    cursorColor = ThemeTokens.colors.text.neutral.primary
                )
            )
        }
    }
}

/**
 * Controlled numeric input: it never keeps its own text, so a rejected edit simply re-renders the
 * previous value handed back through onValueChange.
 */
@Composable
private fun BargainOfferField(
    value: String?,
    onValueChange: (String?) -> Unit,
    label: String,
    clearErrors: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition and captured by the change lambda, so the filter follows the locale
    // in effect at the last recomposition.
    val decimalSeparator = decimalSymbol()
    OutlinedTextField(
        value = value ?: "",
        onValueChange = { newValue ->
            clearErrors.invoke()
            // Empty input clears the offer, non-numeric input keeps the previous value
            // and at most two digits are kept after the decimal separator.
            fun removeExtraDecimals(): String? {
                return when {
                    newValue.isEmpty() -> null
                    // Parsing after swapping the locale separator for a dot lets both "12,5" and
                    // "12.5" through; text that still fails returns the previous value unchanged,
                    // so typing "12a" after "12" leaves "12" in the field.
                    newValue.replace(decimalSeparator, '.').toDoubleOrNull() == null -> value
                    else -> {
                        // Looks for either the locale separator or a dot, matching the two forms
                        // the parse check accepts.
                        val decimalIndex: Int =
                            newValue.indexOfFirst { it == decimalSeparator || it == '.' }
                        // indexOfFirst returns -1 when the separator is absent. In that case the whole
                        // parsed number is kept without trimming.
                        if (decimalIndex > -1) {
                            // Keeps the separator plus two digits: with a comma separator "12,345"
                            // gives index 2 and end min(5, 6) = 5, so "12,34"; "12," gives end
                            // min(5, 3) = 3 and stays "12," so the user can go on typing decimals.
                            newValue.substring(
                                startIndex = 0,
                                endIndex = (decimalIndex + 3).coerceAtMost(newValue.length)
                            )
                        } else {
                            newValue
                        }
                    }
                }
            }
            onValueChange(removeExtraDecimals())
        },
        modifier = modifier
            .width(width = BargainDimens.offerFieldWidth),
        textStyle = ThemeTokens.typography.display.small.bold,
        placeholder = {
            Box(contentAlignment = Alignment.CenterEnd) {
                // Shown only while the field is empty, which in this component means the offer is
                // null or "".
                Text(
                    text = AnnotatedString("0,00"),
                    style = ThemeTokens.typography.display.small.bold,
                    color = ThemeTokens.colors.text.neutral.secondary,
                    maxLines = 1
                )
            }
        },
        suffix = {
            Text(
                text = label,
                style = ThemeTokens.typography.display.small.bold,
                modifier = Modifier
                    .padding(start = ThemeTokens.spacing.medium)
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        shape = ThemeTokens.shapes.small,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedTextColor = ThemeTokens.colors.text.neutral.primary,
            unfocusedTextColor = ThemeTokens.colors.text.neutral.primary,
            focusedPlaceholderColor = ThemeTokens.colors.text.neutral.secondary,
            unfocusedPlaceholderColor = ThemeTokens.colors.text.neutral.secondary,
            focusedSuffixColor = ThemeTokens.colors.text.neutral.secondary,
            unfocusedSuffixColor = ThemeTokens.colors.text.neutral.secondary,
            focusedBorderColor = ThemeTokens.colors.border.neutral.subtle,
            unfocusedBorderColor = ThemeTokens.colors.border.neutral.subtle,
            cursorColor = ThemeTokens.colors.text.neutral.primary
        )
    )
}

// Decimal separator of the current locale.
@Composable
private fun decimalSymbol(): Char =
    DecimalFormatSymbols(
        Locale(ComposeLocale.current.language, ComposeLocale.current.region)
    ).decimalSeparator
