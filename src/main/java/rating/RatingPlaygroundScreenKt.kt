/*
 * Drives a live RatingBar preview from four saveable state holders (rating, suffix text, prefix
 * text and a container toggle), edited by a list of controls. The controls write state through
 * small get/set helpers, and any change recomposes both the preview and the code item. The code
 * item builds a RatingBar call string from the same values, which can be copied to the clipboard.
 * Empty label text is turned into null before it reaches the RatingBar or the snippet, so an empty
 * field means no label.
 */
package rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import app.ui.checkbox.Checkbox
import app.ui.checkbox.MarkState
import designsystem.kit.components.DSKitPlaygroundLayout
import designsystem.kit.components.TextField as DSKitTextField
import gr.vallarel.designsystem.components.buttons.ButtonText as Button
import gr.vallarel.designsystem.components.buttons.ButtonSize
import rating2.RatingBar
import rating2.RatingBarDefaults
import rating2.RatingBarSize
import theme.ThemeTokens

@Composable
public fun DSKitRatingPlaygroundScreen(): Unit {
    // Each holder is created once by rememberSaveable and passed by reference to both the preview
    // and the controls, so both sides read and write the same instance.
    val withContainer = rememberSaveable { createWithContainerState() }
    val rating = rememberSaveable { createRatingState() }
    val suffixLabel = rememberSaveable { createSuffixState() }
    val prefixLabel = rememberSaveable { createPrefixState() }

    DSKitPlaygroundLayout(
        preview = {
            Box(
                modifier = Modifier
                    .background(color = ThemeTokens.colors.background.neutral.primary)
                    .fillMaxWidth()
                    .heightIn(min = ThemeTokens.spacing.large),
                contentAlignment = Alignment.Center
            ) {
                // Reading the holders inside this lambda subscribes the preview to them, so each
                // edit in the controls recomposes the RatingBar.
                val ratingValue = getRating(rating)
                // takeIf maps "" to null so the bar gets no label rather than an empty one. For
                // example, "" becomes null and "(12)" stays "(12)". The suffix feeds rightLabel
                // and the prefix feeds leftLabel.
                val suffix = getSuffixLabel(suffixLabel).takeIf { it.isNotEmpty() }
                val prefix = getPrefixLabel(prefixLabel).takeIf { it.isNotEmpty() }
                // The style is built on every recomposition but only passed on while the toggle is
                // on; otherwise containerStyle is null.
                val containerStyle = RatingBarDefaults.containerStyle()
                RatingBar(
                    rating = ratingValue,
                    size = RatingBarSize.Medium,
                    rightLabel = suffix,
                    leftLabel = prefix,
                    containerStyle = if (getWithContainer(withContainer)) containerStyle else null
                )
            }
        },
        controls = {
            layoutContent(
                lazyListScope = this,
                rating = rating,
                suffixLabel = suffixLabel,
                prefixLabel = prefixLabel,
                withContainer = withContainer
            )
        }
    )
}

@Composable
private fun ratingValueItem(lazyItemScope: LazyItemScope, rating: MutableFloatState): Unit {
    with(lazyItemScope) {
        DSKitTextField(
            value = getRating(rating).toString(),
            onValueChange = { value ->
                val number = value.toFloatOrNull()
                if (!(number == null)) {
                    setRating(rating, number)
                }
            },
            label = "Rating value",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun suffixLabelItem(lazyItemScope: LazyItemScope, suffixLabel: MutableState<String>): Unit {
    with(lazyItemScope) {
        DSKitTextField(
            value = getSuffixLabel(suffixLabel),
            onValueChange = { value ->
                setSuffixLabel(suffixLabel, value)
            },
            label = "Suffix label",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun prefixLabelItem(lazyItemScope: LazyItemScope, prefixLabel: MutableState<String>): Unit {
    with(lazyItemScope) {
        DSKitTextField(
            value = getPrefixLabel(prefixLabel),
            onValueChange = { value ->
                setPrefixLabel(prefixLabel, value)
            },
            label = "Prefix label",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun withContainerItem(lazyItemScope: LazyItemScope, withContainer: MutableState<Boolean>): Unit {
    with(lazyItemScope) {
        Box(
            modifier = Modifier
                .animateItem()
                .fillMaxWidth()
                .background(
                    color = ThemeTokens.colors.background.neutral.primary,
                    shape = ThemeTokens.shapes.container
                )
        ) {
            Checkbox(
                checked = getWithContainer(withContainer),
                modifier = Modifier.fillMaxWidth().padding(ThemeTokens.spacing.medium),
                label = "Show Container",
                state = MarkState.Checkable {
                    // The Boolean handed to the callback is written straight into the toggle,
                    // which switches containerStyle on or off in both the preview and the snippet.
                    setWithContainer(withContainer, it)
                },
            )
        }
    }
}

@Composable
private fun codeItem(
    lazyItemScope: LazyItemScope,
    rating: MutableFloatState,
    suffixLabel: MutableState<String>,
    prefixLabel: MutableState<String>,
    withContainer: MutableState<Boolean>
): Unit {
    with(lazyItemScope) {
        val code = codeSnippet(
            rating = getRating(rating),
            suffixLabel = getSuffixLabel(suffixLabel).takeIf { it.isNotEmpty() },
            prefixLabel = getPrefixLabel(prefixLabel).takeIf { it.isNotEmpty() },
            withContainerStyle = getWithContainer(withContainer)
        )
        Box(
            modifier = Modifier
                .animateItem()
                .background(
                    color = ThemeTokens.colors.background.neutral.primary,
                    shape = ThemeTokens.shapes.container
                )
                .padding(all = ThemeTokens.spacing.medium)
                .fillMaxWidth()
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Code",
                        modifier = Modifier.weight(1f),
                        color = ThemeTokens.colors.text.neutral.subtle,
                        style = ThemeTokens.typography.body.small.regular
                    )
                    // The clipboard is read here during composition, because a CompositionLocal
                    // cannot be read from inside the non-composable onClick lambda.
                    val clipboard = LocalClipboardManager.current
                    // Copies the same string that is displayed below, so the copied text and the
                    // visible text always match.
                    Button(
                        text = "Copy",
                        onClick = {
                            copyToClipboard(clipboard, code)
                        },
                        buttonSize = ButtonSize.SmallSize
                    )
                }
                Box(
                    modifier = Modifier
                        .background(
                            color = ThemeTokens.colors.background.neutral.secondary,
                            shape = ThemeTokens.shapes.container
                        )
                        .border(
                            width = ThemeTokens.shapes.stroke.thin,
                            color = ThemeTokens.colors.border.neutral.light,
                            shape = ThemeTokens.shapes.container
                        )
                        .padding(all = ThemeTokens.spacing.small)
                ) {
                    Text(
                        text = code,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeTokens.colors.text.neutral.strong,
                        style = ThemeTokens.typography.body.small.regular
                    )
                }
            }
        }
    }
}

/**
 * Not composable itself; it only registers five items in a fixed order (rating, suffix, prefix,
 * toggle, code). Each key must stay unique within the list so animateItem can track items across
 * recompositions.
 */
private fun layoutContent(
    lazyListScope: LazyListScope,
    rating: MutableFloatState,
    suffixLabel: MutableState<String>,
    prefixLabel: MutableState<String>,
    withContainer: MutableState<Boolean>
): Unit {
    lazyListScope.item(key = "rating value") { ratingValueItem(this, rating) }
    lazyListScope.item(key = "suffixLabel") { suffixLabelItem(this, suffixLabel) }
    lazyListScope.item(key = "prefixLabel") { prefixLabelItem(this, prefixLabel) }
    lazyListScope.item(key = "withContainer") { withContainerItem(this, withContainer) }
    lazyListScope.item(key = "code") { codeItem(this, rating, suffixLabel, prefixLabel, withContainer) }
}

/**
 * The rating starts at 0, which the field shows as "0.0".
 */
private fun createRatingState() = mutableFloatStateOf(0f)

private fun getRating(state: MutableFloatState): Float = state.floatValue

private fun setRating(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * An empty string is the "no label" value for the suffix.
 */
private fun createSuffixState() = mutableStateOf("")

private fun getSuffixLabel(state: MutableState<String>): String = state.value

private fun setSuffixLabel(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * An empty string is the "no label" value for the prefix.
 */
private fun createPrefixState() = mutableStateOf("")

private fun getPrefixLabel(state: MutableState<String>): String = state.value

private fun setPrefixLabel(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * The container starts off, so the preview first renders with containerStyle null.
 */
private fun createWithContainerState() = mutableStateOf(false)

private fun getWithContainer(state: MutableState<Boolean>): Boolean = state.value

private fun setWithContainer(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun copyToClipboard(clipboard: ClipboardManager, code: String) {
    // ClipboardManager.setText takes an AnnotatedString, so the plain snippet is wrapped in one
    // with no styling.
    clipboard.setText(buildAnnotatedString {
        append(code)
    })
}

// Builds the RatingBar call that reproduces the current control values.
private fun codeSnippet(
    rating: Float,
    suffixLabel: String?,
    prefixLabel: String?,
    withContainerStyle: Boolean
): String {
    // A present label becomes a quoted literal and an absent one the bare word null. For example,
    // "(12)" gives "(12)" in quotes, and null gives null.
    val suffixSnippet = suffixLabel?.let { "\"$it\"" } ?: "null"
    val prefixSnippet = prefixLabel?.let { "\"$it\"" } ?: "null"
    // Emits the call text, not the style object, so the snippet reads as source code.
    val containerSnippet = if (withContainerStyle) {
        "RatingBarDefaults.containerStyle()"
    } else {
        "null"
    }

    // trimMargin strips everything up to and including each leading "|", so the snippet's own
    // indentation comes from the spaces after the bar. Example: rating 4.5, suffix "(12)", no
    // prefix, no container gives "rating = 4.5", "rightLabel = \"(12)\"", "leftLabel = null",
    // "containerStyle = null".
    return """
    |RatingBar(
    |    rating = $rating,
    |    size = RatingBarSize.Medium,
    |    rightLabel = $suffixSnippet,
    |    leftLabel = $prefixSnippet,
    |    containerStyle = $containerSnippet,
    |)
    """.trimMargin()
}
