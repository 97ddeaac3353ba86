/*
 * Shows a titled section whose list of HTML paragraphs slides open and closed when the header row
 * is tapped. ExpandableSectionItem holds one saved Boolean that drives three things together: the
 * chevron's animated rotation, the visibility passed to ExpandableSectionContext, and the gap
 * above the divider line. The flag survives recomposition and saved-state restore, and
 * initiallyExpanded only seeds it when no value has been remembered yet.
 */
package ui.home.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import composables.HtmlText
import modifiers.safeClickable as clickableItem
import theme.VallarelThemeTokens

/**
 * Renders each content string as its own HTML block, indented from the start edge, inside an
 * AnimatedVisibility that grows vertically when shown and shrinks when hidden; an empty list
 * leaves an empty column.
 */
@Composable
private fun ExpandableSectionContext(isExpanded: Boolean, content: List<String>) {
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column {
            // Entries appear in list order, one HtmlText each, with the string passed as HTML
            // markup rather than plain text.
            content.forEach { text ->
                HtmlText(
                    modifier = Modifier.padding(start = VallarelThemeTokens.spacing.medium),
                    html = text,
                    style = VallarelThemeTokens.typography.body.medium.regular,
                    color = VallarelThemeTokens.colors.text.secondary
                )
            }
        }
    }
}

/**
 * Generic collapsible text section with animated chevron.
 */
@Composable
fun ExpandableSectionItem(title: String, content: List<String>, initiallyExpanded: Boolean) {
    // No keys are given to rememberSaveable, so a later change of initiallyExpanded does not reset
    // a flag the user has already toggled.
    val expanded = rememberSaveable { mutableStateOf(initiallyExpanded) }

    // Open maps to 180 degrees, so the down chevron points up while expanded, and it animates back
    // to 0 on collapse.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = ""
    )

    Column {
        // The whole fixed-height, full-width row is the tap target, and each tap flips the flag.
        Row(
            modifier = Modifier
                .padding(top = VallarelThemeTokens.spacing.medium)
                .fillMaxWidth()
                .height(ListingTileDimens.largeSpacing)
                .clickableItem(null, { expanded.value = !expanded.value }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = VallarelThemeTokens.colors.text.primary,
                style = VallarelThemeTokens.typography.title.medium.bold
            )

            Icon(
                painter = painterResource(R.drawable.icn_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .size(ListingTileDimens.mediumSpacing)
                    .rotate(chevronRotation),
                tint = VallarelThemeTokens.colors.text.primary
            )
        }
        ExpandableSectionContext(expanded.value, content)
        // Only when open does a small gap separate the last paragraph from the divider; when
        // closed, the divider sits right under the header.
        val paddingTop = if (expanded.value) VallarelThemeTokens.spacing.small else 0.dp
        // Because padding comes before height and background, the gap stays uncoloured and only
        // the hairline-thick strip below it is filled, giving a thin divider.
        Spacer(
            modifier = Modifier
                .padding(top = paddingTop)
                .height(ListingTileDimens.hairlineWidth)
                .fillMaxWidth()
                .background(VallarelThemeTokens.colors.border.neutral.subtle)
        )
    }
}
