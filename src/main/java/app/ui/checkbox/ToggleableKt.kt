/*
 * Builds a selectable row from a toggle mark, a label, an optional supporting badge and an
 * optional trailing slot. Two public overloads, one for plain strings and one for annotated
 * strings, choose the label color from the enabled and checked flags. They then hand the label and
 * supporting content as lambdas to one shared private layout. That layout places the mark at the
 * start or end edge. Only for a checkable mark state does it make the whole row a state toggle
 * whose click reports the inverted checked value.
 */
package app.ui.checkbox

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.DesignTheme

@Composable
fun Toggleable(
    modifier: Modifier = Modifier,
    toggleMark: @Composable () -> Unit,
    label: String? = null,
    checked: Boolean,
    role: Role,
    markState: MarkState = MarkState.Indicator,
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    edgePosition: EdgePosition = EdgePosition.START,
    spacing: PaddingValues = PaddingValues(0.dp),
    supporting: String? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    // The color is resolved once here and only read inside the label lambda. For example,
    // enabled=false with checked=true still gets the disabled color.
    val toggleColor = toggleLabelColor(enabled, checked)
    ToggleableImpl(
        checked = checked,
        markState = markState,
        enabled = enabled,
        edgePosition = edgePosition,
        role = role,
        toggleMark = toggleMark,
        label = { labelText(label, size, toggleColor) },
        supportingText = { supportingTextOf(supporting) },
        spacing = spacing,
        modifier = modifier,
        trailing = trailing
    )
}

/**
 * Same flow as the String overload, except the label and supporting text keep their annotated
 * spans.
 */
@Composable
fun Toggleable(
    modifier: Modifier = Modifier,
    toggleMark: @Composable () -> Unit,
    label: AnnotatedString? = null,
    checked: Boolean,
    role: Role,
    markState: MarkState = MarkState.Indicator,
    size: CheckboxSize = CheckboxSize.Default,
    enabled: Boolean = true,
    edgePosition: EdgePosition = EdgePosition.START,
    spacing: PaddingValues = PaddingValues(0.dp),
    supporting: AnnotatedString? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    val toggleColor = toggleLabelColor(enabled, checked)
    ToggleableImpl(
        checked = checked,
        markState = markState,
        enabled = enabled,
        edgePosition = edgePosition,
        role = role,
        toggleMark = toggleMark,
        label = { annotatedLabelText(label, size, toggleColor) },
        supportingText = { annotatedSupportingText(supporting) },
        spacing = spacing,
        modifier = modifier,
        trailing = trailing
    )
}

@Composable
private fun ToggleableImpl(
    checked: Boolean,
    markState: MarkState,
    enabled: Boolean,
    edgePosition: EdgePosition,
    role: Role,
    toggleMark: @Composable () -> Unit,
    label: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    spacing: PaddingValues,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)?
) {
    // Only checkable marks make the whole row toggleable.
    val interactionModifier =
        when (markState) {
            // With an indicator mark, the caller's modifier is used unchanged and the row adds no
            // click handling of its own.
            MarkState.Indicator -> modifier
            is MarkState.Checkable -> {
                // remember keeps one interaction source across recompositions, so press and
                // indication state persist.
                val interactionSource = remember { MutableInteractionSource() }
                val indication = LocalIndication.current

                // The click passes !checked, so checked=true reports false. The row never flips
                // its own state; the new value only shows once the caller passes it back in
                // through checked.
                modifier.stateToggleable(
                    state = checked.toToggleState(),
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = role,
                    onClick = { invokeOnToggle(markState, checked) }
                )
            }
        }

    // IntrinsicSize.Max sizes the row to its tallest child. Because padding comes after the toggle
    // modifier, the spacing lies inside the clickable area.
    Row(
        modifier = interactionModifier.height(IntrinsicSize.Max).padding(spacing),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Movable so the mark keeps its state whichever edge it is placed on.
        val mark = remember(toggleMark) { movableContentOf { toggleMark() } }

        // START and END each place the mark once, with a small spacer between it and the text
        // column.
        if (edgePosition == EdgePosition.START) {
            mark()
            Spacer(Modifier.width(DesignTheme.spacing.small))
        }

        // weight(1f) gives the text column all width left over by the edge mark.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fill = false lets the label take only the width it needs, while its weight still
            // bounds it. This way a long label wraps instead of crowding out the badge and
            // trailing slot.
            Box(modifier = Modifier.weight(1f, fill = false)) {
                label()
            }
            supportingText()
            trailing?.invoke()
        }

        if (edgePosition == EdgePosition.END) {
            Spacer(Modifier.width(DesignTheme.spacing.small))
            mark()
        }
    }
}

/**
 * The cast holds because the only call site is the Checkable branch. A null onCheckedChanged makes
 * the click do nothing.
 */
private fun invokeOnToggle(markState: MarkState, checked: Boolean) {
    (markState as MarkState.Checkable).onCheckedChanged?.invoke(!checked)
}

@Composable
private fun toggleLabelColor(enabled: Boolean, checked: Boolean): Color {
    val colors = DesignTheme.colors
    // The checked color needs both flags, and any disabled state falls through to the disabled
    // color.
    return when {
        enabled && checked -> colors.controls.checkbox.checkedLabel
        enabled -> colors.controls.checkbox.label
        else -> colors.controls.checkbox.disabledLabel
    }
}

@Composable
private fun labelText(label: String?, size: CheckboxSize, labelColor: Color) {
    // A null label renders nothing and leaves the weighted box empty.
    if (label == null) return

    val style: TextStyle =
        when (size) {
            CheckboxSize.Default -> DesignTheme.typography.text.body1.regular
            CheckboxSize.Small -> DesignTheme.typography.text.body2.regular
        }

    Text(
        text = label,
        color = labelColor,
        style = style
    )
}

@Composable
private fun supportingTextOf(supporting: String?) {
    // Blank text such as spaces counts as absent, so neither the medium spacer nor the badge is
    // shown.
    if (supporting.isNullOrBlank()) return
    Spacer(Modifier.width(DesignTheme.spacing.medium))
    ToggleableBadge(supporting)
}

@Composable
private fun annotatedLabelText(label: AnnotatedString?, size: CheckboxSize, labelColor: Color) {
    if (label == null) return

    val style: TextStyle =
        when (size) {
            CheckboxSize.Default -> DesignTheme.typography.text.body1.regular
            CheckboxSize.Small -> DesignTheme.typography.text.body2.regular
        }

    Text(
        text = label,
        color = labelColor,
        style = style
    )
}

@Composable
private fun annotatedSupportingText(supporting: AnnotatedString?) {
    // AnnotatedString is a CharSequence, so the same null-or-blank check skips both the spacer and
    // the badge.
    if (supporting.isNullOrBlank()) return
    Spacer(Modifier.width(DesignTheme.spacing.medium))
    ToggleableBadge(supporting)
}
