/*
 * Draws a full-width selectable row for one UserPreference, with its name on the left and a
 * checked or unchecked radio icon on the right. Background, border and text colours each animate
 * over 250 ms between accent and neutral theme colours whenever isSelected changes. The row holds
 * no selection state of its own: it only calls onClick, and the displayed state changes only when
 * a UserPreference with a different isSelected is passed in.
 */
package ui.home.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.section.item.UserPreference
import theme.AppTheme

@Composable
fun UiContentSectionPreferenceItem(
    userPreference: UserPreference,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each colour state starts at its target on first composition. After that it tweens from its
    // current value, so a quick second toggle reverses mid-animation instead of jumping.
    val background = animateColorAsState(
        targetValue = when {
            userPreference.isSelected -> AppTheme.colors.background.accent.primary
            else -> AppTheme.colors.background.neutral.primary
        },
        label = "preference_item_background_animation",
        animationSpec = tween(
            durationMillis = 250,
        ),
    )

    val border = animateColorAsState(
        targetValue = when {
            userPreference.isSelected -> AppTheme.colors.border.accent.primary
            else -> AppTheme.colors.border.neutral.primary
        },
        label = "preference_item_border_animation",
        animationSpec = tween(
            durationMillis = 250,
        ),
    )

    val textColor = animateColorAsState(
        targetValue = when {
            userPreference.isSelected -> AppTheme.colors.text.onAccent
            else -> AppTheme.colors.text.neutral.tertiary
        },
        label = "preference_item_text_animation",
        animationSpec = tween(
            durationMillis = 250,
        ),
    )

    // Modifier order matters here. The top padding sits outside the clip, so the gap above the row
    // is neither tinted nor clickable. selectable follows the clip, so its ripple stays inside the
    // shape, and it also reports the selected state for accessibility. The final large padding
    // spaces the content inside the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.medium)
            .clip(AppTheme.shapes.medium)
            .selectable(
                selected = userPreference.isSelected,
                onClick = onClick,
            )
            .background(background.value)
            .border(
                width = PreferenceItemDimens.borderWidth,
                color = border.value,
                shape = AppTheme.shapes.medium,
            )
            .padding(AppTheme.spacing.large),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = userPreference.name,
                style = AppTheme.typography.body.medium.bold,
                color = textColor.value,
            )

            // The icon swaps drawables instantly rather than animating. Color.Unspecified keeps
            // the drawable's own colours. A null description leaves the selected state to the
            // selectable semantics.
            Icon(
                painter = painterResource(
                    id = when {
                        userPreference.isSelected -> R.drawable.icn_radio_button_checked
                        else -> R.drawable.icn_radio_button_un_checked
                    },
                ),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}

private object PreferenceItemDimens {
    /** Outline of a preference row, in the selected or neutral border colour. */
    val borderWidth = 1.dp
}
