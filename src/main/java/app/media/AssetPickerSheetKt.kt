/*
 * Builds a bottom-sheet body for choosing an attachment source: a drag handle, an optional
 * tappable camera-permission notice, and a row of camera, gallery and optional document buttons.
 * AssetPickerSheet keeps no state of its own and passes each tap straight to a lambda from the
 * caller, so the caller decides what each choice opens. AssetPickerButton draws each button, and
 * spacing, colours, shapes and type all come from VallarelThemeTokens.
 */
package app.media

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens
import theme.TokenDimens
import theme.VallarelThemeTokens

private val ItemSpacing = 22.dp

/** The sheet's sizes: the theme's spacing steps and the tap size of a picker icon. */
private val TokenDimens.small get() = ThemeTokens.spacing.small
private val TokenDimens.medium get() = ThemeTokens.spacing.medium
private val TokenDimens.large get() = ThemeTokens.spacing.large
/**
 * This size is fixed at 48.dp rather than taken from a theme step, so the icon box keeps its size
 * whatever the spacing scale is.
 */
private val TokenDimens.iconSize get() = 48.dp

@Composable
private fun AssetPickerButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole column, icon and label together, is the tap target, so a tap on the label also
    // fires onClick.
    Column(
        modifier = modifier.clickable {
            onClick()
        },
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.dimensions.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The medium padding sits inside the 48.dp box, so the drawn glyph is 48.dp minus twice
        // the medium step; an 8.dp step would leave 32.dp.
        Icon(
            painter = icon,
            contentDescription = text,
            modifier = Modifier
                .size(VallarelThemeTokens.dimensions.iconSize)
                .padding(VallarelThemeTokens.dimensions.medium),
            tint = VallarelThemeTokens.colors.foreground.neutral.primary,
        )
        Text(
            text = text,
            color = VallarelThemeTokens.colors.foreground.neutral.primary,
            style = VallarelThemeTokens.typography.body.medium.regular,
        )
    }
}

@Composable
fun AssetPickerSheet(
    showDocument: Boolean,
    hasCameraPermission: Boolean,
    onDocumentClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onCaptureClick: () -> Unit,
    onRationaleClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The children stack in the order handle, optional notice, button row, with a large spacing
    // step between each pair.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.dimensions.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Handle()
        // The notice shows only while camera permission is missing, and tapping it calls
        // onRationaleClick; the camera button stays visible and still calls onCaptureClick.
        if (!hasCameraPermission) {
            Text(
                text = stringResource(R.string.permission_rationale_camera),
                modifier = Modifier
                    .clickable { onRationaleClick() }
                    .fillMaxWidth()
                    .background(
                        VallarelThemeTokens.colors.background.accent.light,
                        VallarelThemeTokens.shapes.rounded,
                    )
                    .padding(VallarelThemeTokens.dimensions.small),
                color = VallarelThemeTokens.colors.foreground.neutral.primary,
                style = VallarelThemeTokens.typography.body.small.emphasized,
            )
        }
        // IntrinsicSize.Max makes the row as tall as its tallest button, so buttons whose labels
        // wrap to different line counts share one height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.dimensions.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AssetPickerButton(
                text = stringResource(R.string.zui_label_camera_menu),
                icon = painterResource(R.drawable.zuia_ic_camera),
                onClick = onCaptureClick,
            )
            AssetPickerButton(
                text = stringResource(R.string.zui_label_gallery_menu),
                icon = painterResource(R.drawable.zuia_ic_gallery),
                onClick = onGalleryClick,
            )
            // With showDocument false only two buttons show, and since they are not stretched they
            // keep their own widths from the start edge.
            if (showDocument) {
                AssetPickerButton(
                    text = stringResource(R.string.zui_label_document_menu),
                    icon = painterResource(R.drawable.zuia_ic_document),
                    onClick = onDocumentClick,
                )
            }
        }
    }
}

@Composable
private fun Handle(
    modifier: Modifier = Modifier,
    width: Dp = 32.dp,
    height: Dp = 4.dp,
    shape: Shape = VallarelThemeTokens.shapes.rounded,
    color: Color = VallarelThemeTokens.colors.border.muted().tertiary,
) {
    // The padding comes before the Surface's shape, so ItemSpacing is blank space above the pill
    // rather than part of it.
    Surface(
        modifier = modifier.padding(top = ItemSpacing),
        shape = shape,
        color = color,
    ) {
        Spacer(modifier = Modifier.size(width, height))
    }
}
