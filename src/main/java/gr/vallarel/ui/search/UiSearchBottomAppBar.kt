package gr.vallarel.ui.search

import activity.LocalActionHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.bottomappbar.UiBottomAppBar
import bottomappbar.BottomAppBarHeight
import bottomappbar.UiBottomAppBarAction
import bottomappbar.bottomAppBarActionShadow
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vallarel.sdk.action.StartVoiceSearch
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.router.GoBack
import theme.VallarelThemeTokens
import garnebex.UiGarneBex

/**
 * # UiSearchBottomAppBar
 * 
 * Renders the search bar at the bottom of the page: the editable input field
 *  and a close action. On first composition the input field grows from its
 *  collapsed width to the available width, the overlay covering it fades out
 *  and the close action fades in while rotating once.
 *  
 * ## Parameters:
 * 
 * - onTextChange: A callback function that is invoked when the text 
 * 		in the input field changes. The new text is passed as a String.
 * - onSearch: A callback function that is invoked when the user initiates a search.
 * 		The current text in the input field is passed as a String.
 * - hint: An optional parameter of type ProgressiveText. It is shown as the
 *      placeholder when isFocused is true, otherwise it prefills the input field.
 * - isFocused: An optional Boolean parameter selecting whether hint is shown
 * 		as the placeholder or used as the initial text.
 * - focusRequester: An optional FocusRequester attached to the input field.
 */
@Composable
fun UiSearchBottomAppBar(
	onTextChange: (String) -> Unit,
	onSearch: (String) -> Unit,
	hint: ProgressiveText? = null,
	isFocused: Boolean = false,
	focusRequester: FocusRequester? = null,
) {
	val s = VallarelThemeTokens.spacing
	// Collapsed starting width: two extraLarge and two large spacings plus three bar heights. It
	// is only the start value of the width animation; the field settles at whatever width the
	// weighted box offers.
	val widthTotal = s.extraLarge * 2f + s.large * 2f + BottomAppBarHeight * 3f
	val searchTfAlpha = remember { Animatable(1f) }
	val closeAlpha = remember { Animatable(0f) }
	val closeRotation = remember { Animatable(0f) }
	// Width is animated as a raw Float and turned back into dp when applied, so targets must be
	// given through .value as well.
	val animatedWidth = remember { Animatable(widthTotal.value) }
	LaunchedEffect(Unit) {
		// Fade out the overlay of the search field, fade in the close button, and rotate the close button
		launch {
			// The overlay stays opaque for 150 ms and then fades over 300 ms, so the field is
			// fully revealed after 450 ms.
			searchTfAlpha.animateTo(
				targetValue = 0f,
				animationSpec = tween(
					durationMillis = 300,
					delayMillis = 150
				)
			)
		}
		// The close action fades in and turns one full turn at the same time, both over 300 ms
		// with no delay, so they stay in step.
		launch {
			closeAlpha.animateTo(
				targetValue = 1f,
				animationSpec = tween(
					durationMillis = 300,
					delayMillis = 0
				)
			)
		}
		launch {
			// 360 degrees ends at the same angle as the start, so the icon looks unrotated once
			// the spin is over.
			closeRotation.animateTo(
				targetValue = 360f,
				animationSpec = tween(
					durationMillis = 300,
					delayMillis = 0
				)
			)
		}
	}
	UiBottomAppBar {
		Row(
			modifier = Modifier.padding(horizontal = s.large, vertical = s.extraSmall)
		) {
			BoxWithConstraints(
				modifier = Modifier.weight(1f),
				contentAlignment = Alignment.CenterEnd
			) {
				// Width the weighted box allows once the spacer and close action are laid out;
				// converted to dp so it matches the unit used by animatedWidth.
				val targetWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
				// Keyed on Unit, so the grow animation runs once per composition entry; a later
				// change of targetWidth, such as a rotation, does not animate again.
				LaunchedEffect(Unit) {
					launch {
						// Matches the 150 ms delay of the overlay fade, so the field starts
						// growing as the overlay starts fading.
						delay(150)

						// Animate the width to the available width
						animatedWidth.animateTo(
							targetValue = targetWidth.value,
							animationSpec = spring(
								dampingRatio = Spring.DampingRatioMediumBouncy,
								stiffness = Spring.StiffnessMedium
							)
						)
					}
				}
				Box(
					modifier = Modifier
						.width(animatedWidth.value.dp)
						.height(BottomAppBarHeight)
				) {
					UiSearchTextField(
						onTextChange = onTextChange,
						onSearch = onSearch,
						modifier = Modifier
							.fillMaxWidth()
							.dropShadow(
								RoundedCornerShape(BottomAppBarHeight / 2),
								bottomAppBarActionShadow()
							),
						hint = hint,
						isFocused = isFocused,
						focusRequester = focusRequester,
					)
					// Drawn after the text field so it sits on top of it; at alpha 0 it no longer
					// hides the field.
					Box(
						modifier = Modifier
							.matchParentSize()
							.alpha(searchTfAlpha.value)
						// Cover the whole box with the field color until the overlay fades out
							.background(
								VallarelThemeTokens.colors.background.input.fill,
								VallarelThemeTokens.shapes.field
							)
					)
				}
			}
			Spacer(Modifier.width(s.small))
			// Uses GoBack, so tapping close leaves the search page rather than clearing the text.
			UiBottomAppBarAction(
				BottomBarItem(
					action = GoBack,
					icon = IconSpec.Res(
						R.drawable.bbsi_close,
						alpha = closeAlpha.value
					)
				),
				modifier = Modifier.graphicsLayer {
					// Rotation is set inside graphicsLayer, so the spin changes only how the
					// action is drawn, not its layout.
					rotationZ = closeRotation.value
				}
			)
		}
	}
}

/**
 *  A Composable function that displays the input field for the search bar.
 * 
 * This function handles the visual representation of the input field, including
 * the placeholder and the trailing icon, which clears the input when there is
 * text and starts a voice search otherwise.
 *
 * @param onTextChange The callback to be invoked when the text in the search input field changes.
 * @param onSearch The callback to be invoked when the keyboard search action is used.
 * @param modifier The modifier applied to the input field.
 * @param hint A ProgressiveText shown as the placeholder when [isFocused] is true,
 * otherwise used as the initial text.
 * @param isFocused Selects whether [hint] is shown as the placeholder or prefilled.
 * @param focusRequester An optional FocusRequester attached to the input field.
 */
@Composable
private fun UiSearchTextField(
	onTextChange: (String) -> Unit,
	onSearch: (String) -> Unit,
	modifier: Modifier = Modifier,
	hint: ProgressiveText? = null,
	isFocused: Boolean = false,
	focusRequester: FocusRequester? = null,
) {
	// Not keyed, so later changes to hint or isFocused keep the typed text, cursor and composition.
	var textState by remember {
		// When not focused, the hint becomes real text that can be edited; when focused, the field
		// starts empty and the hint is shown as a placeholder instead.
		val text = if (!isFocused && hint != null) {
			hint.text.value
		} else {
			""
		}
		// The cursor is placed after the last character, so prefilled text can be continued
		// straight away; for "abc" the selection is TextRange(3).
		mutableStateOf(TextFieldValue(text, TextRange(text.length)))
	}
	// A start text that the field does not already hold, such as a term put in from outside by a
	// voice search, replaces the text; typing leaves them equal, so nothing is reset.
	val startText = if (!isFocused && hint != null) hint.text.value else null
	LaunchedEffect(startText) {
		if (startText != null && startText != textState.text) {
			textState = TextFieldValue(startText, TextRange(startText.length))
		}
	}

	val trailingInteractionSource = remember { MutableInteractionSource() }

	val colors = VallarelThemeTokens.colors

	// Field colors from the theme
	val textFieldColors = TextFieldDefaults.colors(
		focusedTextColor = colors.foreground.text.primary,
		unfocusedTextColor = colors.foreground.text.primary,
		focusedContainerColor = colors.background.input.fill,
		unfocusedContainerColor = colors.background.input.fill,
		cursorColor = colors.accent.brand.primary,
		focusedIndicatorColor = colors.accent.brand.primary,
		unfocusedIndicatorColor = colors.accent.brand.primary
	)

	val textStyle = VallarelThemeTokens.typography.body.medium.regular.copy(
		color = colors.foreground.text.primary
	)

	// Keyboard options - Show the search action on the keyboard
	val keyboardOptions = KeyboardOptions(
		imeAction = ImeAction.Search
	)
	// Reads textState when the key is pressed, so onSearch gets the text as it is at that moment,
	// not as it was when the field was composed.
	val keyboardActions = KeyboardActions(onSearch = {
		onSearch(textState.text)
	})

	// The same interaction source is handed to the field, the decoration and the container, so
	// focused colours and indicator thickness follow the field's real focus.
	BasicTextField(
		value = textState,
		onValueChange = { newValue ->
			textState = newValue

			// Propagate the text change
			onTextChange(newValue.text)
		},
		modifier = modifier
			.then(
				if (focusRequester != null) {
					// Attached only when a requester is given; otherwise the field cannot be
					// focused from outside.
					Modifier.focusRequester(focusRequester)
				} else {
					Modifier
				}
			),
		textStyle = textStyle,
		keyboardOptions = keyboardOptions,
		keyboardActions = keyboardActions,
		singleLine = true,
		interactionSource = trailingInteractionSource,
		cursorBrush = SolidColor(colors.accent.brand.primary),
		decorationBox = { innerTextField ->
			TextFieldDefaults.DecorationBox(
				value = textState.text,
				innerTextField = innerTextField,
				enabled = true,
				singleLine = true,
				visualTransformation = VisualTransformation.None,
				interactionSource = trailingInteractionSource,
				isError = false,
				placeholder = {
					UiSearchHint(isFocused, hint)
				},
				trailingIcon = {
					UiSearchTrailingIcon(
						hasText = textState.text.isNotEmpty(),
						onClear = {
							textState = TextFieldValue("")
							onTextChange("")
						}
					)
				},
				colors = textFieldColors,
				// Container drawn with the theme's shape and stroke width
				container = {
					TextFieldDefaults.Container(
						enabled = true,
						isError = false,
						interactionSource = trailingInteractionSource,
						colors = textFieldColors,
						shape = VallarelThemeTokens.shapes.field,
						focusedIndicatorLineThickness = VallarelThemeTokens.shapes.strokes().thin,
						unfocusedIndicatorLineThickness = VallarelThemeTokens.shapes.strokes().thin,
					)
				}
			)
		}
	)
}

/**
 * A Composable function that displays the search hint to the user.
 * 
 * When [isFocused] is true and a hint is given, the hint is shown;
 * otherwise the default search hint string is shown.
 * 
 * @param isFocused - Tells whether the given hint should be shown.
 * @param hint - The ProgressiveText object that contains the hint text.
 */
@Composable
private fun UiSearchHint(
	isFocused: Boolean,
	hint: ProgressiveText?,
) {
	// Provide the text to be used as a hint
	val text = if (isFocused && hint != null) {
		// The given hint is shown only together with isFocused; in the other case it is already
		// the field's own text, so it would appear twice.
		hint
	} else {
		// The default hint comes from a resource and is wrapped as non-blank, so that resource
		// must not be blank.
		JustText(
			NonBlankString(stringResource(id = R.string.search_hint))
		)
	}

	val typography = VallarelThemeTokens.typography
	UiGarneBex(
		text,
		VallarelThemeTokens.colors.foreground.text.tertiary,
		typography.body.medium.regular,
	)
}

/**
 * Trailing icon of the search field: clears the input when there is text,
 * otherwise starts a voice search.
 */
@Composable
private fun UiSearchTrailingIcon(
	hasText: Boolean,
	onClear: () -> Unit,
) {
	val actionHandler = LocalActionHandler.current
	Row(
		horizontalArrangement = Arrangement.End,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Empty text offers voice search and any text offers clear, so both are never shown
		// together.
		if (hasText) {
			IconButton(
				onClick = { onClear() }
			) {
				Icon(Icons.Filled.Close, contentDescription = null)
			}
		} else {
			// Only this button has the end padding, so the mic sits further in from the edge than
			// the clear icon.
			IconButton(
				onClick = {
					actionHandler(StartVoiceSearch)
				},
				modifier = Modifier.padding(end = VallarelThemeTokens.spacing.small)
			) {
				Icon(Icons.Filled.Mic, contentDescription = null)
			}
		}
	}
}
