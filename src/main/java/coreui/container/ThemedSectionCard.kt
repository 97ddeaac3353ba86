package coreui.container

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import ui.borders.borderSides
import ui.borders.toComposeBorder
import coreui.tools.toColor
import coreui.tools.toUiPaddingValues
import app.corners.toRoundedCornerShape as toRoundedShape

/**
 * A themable section surface that renders content inside a full-width Card.
 * Allows customizing background, card color, outer padding, border and radius.
 * [contentPadding] is handed to [content]. Pass [elevation] to give the card
 * shadow elevation. Pass [onClick] to make the surface interactive.
 */
@Composable
fun ThemedSectionContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    containerColor: Color? = null,
    radius: CornerRadius? = null,
    padding: PaddingValues? = null,
    contentPadding: PaddingValues? = null,
    border: ThemedBorder? = null,
    elevation: Dp = 0.dp,
    onClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    val cardShape = radius.toRoundedShape()
    // A null containerColor gives a transparent card, so only backgroundColor or content paints
    // the surface by default.
    val cardColors = CardDefaults.cardColors(
        containerColor = containerColor ?: Color.Transparent,
    )
    // With the default of 0.dp the card casts no shadow.
    val elevationObj = CardDefaults.cardElevation(defaultElevation = elevation)

    // The border is drawn through borderSides instead of Card's own border parameter, which stays
    // null below, so per-side themed borders are honoured.
    val borderModifier = if (border != null) {
        Modifier.borderSides(cardShape, border.toComposeBorder())
    } else {
        Modifier
    }

    // The interaction source is only remembered on this branch, so switching onClick between null
    // and non-null changes the composition's remembered slots.
    val clickModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            onClick = onClick,
        )
    } else {
        Modifier
    }

    // Modifier order matters: background and outer padding apply before clip, so the background
    // fills the padded area outside the rounded shape, while border and click ripple are clipped
    // to the card shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor ?: Color.Transparent)
            .padding(padding ?: PaddingValues(0.dp))
            .shadow(elevation, cardShape)
            .clip(cardShape)
            .then(borderModifier)
            .then(clickModifier),
        shape = cardShape,
        colors = cardColors,
        elevation = elevationObj,
        border = null,
    ) {
        // Null contentPadding becomes zero padding, so content always receives a non-null value
        // and applies it itself.
        content(contentPadding ?: PaddingValues(0.dp))
    }
}

/**
 * Section card that accepts themed entities from the SDK.
 * Adapts SDK themed entities into UI types, then delegates to [ThemedSectionContainer].
 * [config] becomes the padding handed to [content]. Pass [elevation] for shadow elevation. Pass [onClick] for interactivity.
 */
@Composable
fun ThemedSectionContainer(
    modifier: Modifier = Modifier,
    container: ThemedContainer? = null,
    color: ThemedHexColor? = null,
    radius: CornerRadius? = null,
    config: PaddingConfig? = null,
    border: ThemedBorder? = null,
    elevation: Dp = 0.dp,
    onClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Each null SDK entity, or a null nested background or padding, maps to null, leaving the
    // defaults of the UI overload in effect.
    ThemedSectionContainer(
        modifier = modifier,
        backgroundColor = container?.backgroundColor?.toColor(),
        containerColor = color?.toColor(),
        radius = radius,
        padding = container?.padding?.toUiPaddingValues(),
        contentPadding = config?.toUiPaddingValues(),
        border = border,
        elevation = elevation,
        onClick = onClick,
        content = content,
    )
}
