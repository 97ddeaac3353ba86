package coreui.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Content section surface: the section's [container] gives the outer background and padding,
 * [backgroundColor] the card colour, and [padding] becomes the padding handed to [content].
 */
@Composable
fun themedSectionContainer(
    modifier: Modifier = Modifier,
    container: ThemedContainer? = null,
    backgroundColor: ThemedHexColor? = null,
    cornerRadius: CornerRadius? = null,
    padding: PaddingConfig? = null,
    border: ThemedBorder? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) = ThemedSectionContainer(
    modifier = modifier,
    container = container,
    color = backgroundColor,
    radius = cornerRadius,
    config = padding,
    border = border,
    onClick = onClick,
    content = content,
)
