/*
 * Builds a bottom sheet as a column with a bar row on top and a padded content surface below it.
 * bottomSheetLayout passes the optional title slot, the close callback and the back action to
 * topBar, then wraps sheetContent in content, each at full width. Both private composables provide
 * LocalContentColor and LocalTextStyle from AppTheme, so slot lambdas that read those locals pick
 * up the theme values without taking parameters. The title slot is a RowScope lambda that receives
 * vertical padding, so it can use weight to fill the space between the two icon slots.
 */
package bottomsheet

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import button.IconButtonContainer
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.ui.res.painterResource as drawablePainter
import androidx.compose.ui.unit.dp
import shape.roundedShape
import theme.AppTheme

/** Bottom sheet layout with an optional top bar (navigation icon, title and close button) above the sheet content.
 *
 * Usage:
 *
 *    bottomSheetLayout(
 *          sheetContent = {
 *          // UI Content
 *          },
 *         onClose = { ... },
 *         topBar = bottomSheetTextTitle(titleText), // Not mandatory
 *         navigationIcon = backPressedAction) // Not mandatory
 **/
@Composable
fun bottomSheetLayout(
    sheetContent: @Composable () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    topBar: (@Composable RowScope.(PaddingValues) -> Unit)? = null,
    navigationIcon: BackPressedAction? = null,
) {
    // The caller's modifier applies only to the column; each child gets its own fresh fillMaxWidth
    // modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top Bar
        topBar(
            topBar = topBar,
            onClose = onClose,
            navigationIcon = navigationIcon,
            modifier = Modifier.fillMaxWidth(),
        )

        // Placed after the bar, so the content surface is laid out directly below it.
        content(
            sheetContent = sheetContent,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun content(sheetContent: @Composable () -> Unit, modifier: Modifier = Modifier) {
    // Uses the same sheet color as the bar but no shape, so only the bar gets rounded corners.
    Surface(
        modifier = modifier,
        color = AppTheme.colors.surface.sheet.color
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.contentHorizontal,
                vertical = AppTheme.spacing.contentVertical
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Provided inside the Surface, so these values reach sheetContent; helpers such as
            // bottomSheetTextContent read them as their color and body text style.
            CompositionLocalProvider(
                LocalContentColor provides AppTheme.colors.content.primary,
                LocalTextStyle provides AppTheme.typography.body.regular.medium
            ) {
                sheetContent()
            }
        }
    }
}

@Composable
private fun topBar(
    topBar: (@Composable RowScope.(PaddingValues) -> Unit)?,
    onClose: () -> Unit,
    navigationIcon: BackPressedAction?,
    modifier: Modifier = Modifier,
) {
    // The title text style set here is what a title slot like bottomSheetTextTitle reads through
    // LocalTextStyle.
    CompositionLocalProvider(
        LocalContentColor provides AppTheme.colors.content.primary,
        LocalTextStyle provides AppTheme.typography.title.regular.small
    ) {
        Surface(
            modifier = modifier,
            shape = roundedShape(AppTheme.borders.sheet),
            color = AppTheme.colors.surface.sheet.color
        ) {
            // The Box lets the divider overlap the bottom edge of the row through
            // align(BottomCenter) instead of adding height below it.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Slots in order are back icon, optional title, then close icon, with
                // barHorizontal padding on both ends.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.barHorizontal),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One shared modifier gives the back, spacer and close slots the same 40 dp
                    // size.
                    val iconModifier = Modifier.size(BottomSheetLayoutDefaults.iconSize)

                    // Back Navigation Icon, or an empty slot of the same size
                    if (navigationIcon == null) {
                        // An empty slot the same size as the back button keeps the title's
                        // starting offset the same whether or not a back action is given.
                        Spacer(modifier = iconModifier)
                    } else {
                        IconButtonContainer {
                            IconButton(
                                onClick = navigationIcon.goBack,
                                modifier = iconModifier
                            ) {
                                // The image URL depends on the system dark-mode setting, not the
                                // app theme; the placeholder drawable shows while the image loads.
                                AsyncImage(
                                    model = navigationIcon.icon.getImage(isSystemInDarkTheme()).url,
                                    contentDescription = null,
                                    placeholder = drawablePainter(R.drawable.ic_mode_dark),
                                )
                            }
                        }
                    }

                    // Title
                    if (topBar != null) {
                        // The slot receives vertical contentVertical padding; bottomSheetTextTitle
                        // applies it and takes weight(1f), so the title fills the width between
                        // the icons.
                        topBar(PaddingValues(vertical = AppTheme.spacing.contentVertical))
                    }

                    // Close Icon
                    IconButtonContainer {
                        IconButton(
                            onClick = onClose,
                            modifier = iconModifier
                        ) {
                            // Tinted with the content color in effect inside the Surface.
                            Icon(
                                painter = painterResource(R.drawable.ic_mode_dark),
                                tint = LocalContentColor.current,
                                contentDescription = null,
                            )
                        }
                    }
                }

                // Divider below the bar when a title is shown
                if (topBar != null) {
                    // Drawn only when a title slot exists, so a sheet without a title has no line
                    // under its bar.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        thickness = AppTheme.borders.divider.thickness,
                        color = AppTheme.colors.outline.divider
                    )
                }
            }
        }
    }
}

/** Sizes of the sheet's top bar. */
internal object BottomSheetLayoutDefaults {
    /** Both icon slots (back and close) take this size. */
    val iconSize = 40.dp
}
