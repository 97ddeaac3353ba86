/*
 * Shows a horizontally scrolling row of filter tags that slides into view once the chip list is
 * non-empty. Each PillItem is drawn as a FilterTag according to its concrete type. Image pills
 * show their themed image as a leading icon, and end-icon pills show a close icon at the end.
 * Tapping any tag passes that pill's url to onAction. The row keeps no state of its own, so what
 * it shows depends only on the list it is given.
 */
package pills

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.niobiumlabs.android.apps.vallarel.R
import filtertag.FilterTag
import filtertag.FilterTagAttributes
import vallarel.sdk.domain.entities.common.WebUrl
import theme.VallarelThemeTokens

@Composable
fun ShowChips(
    chips: List<PillItem>,
    onAction: (WebUrl) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list hides the whole row, and only the enter animation is customised here.
    AnimatedVisibility(
        visible = chips.isNotEmpty(),
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 300),
            // Starts one full height above its final position.
            initialOffsetY = { -it },
        ),
    ) {
        // The caller's modifier is applied to the row inside the animated container, not to the
        // container itself.
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = VallarelThemeTokens.spacing.medium,
            ),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.xSmall),
        ) {
            // Items are looked up by position in chips, so the tag at each index follows whatever
            // pill currently sits there.
            items(chips.size) { index ->
                when (val item = chips[index]) {
                    is PillWithStartImage -> {
                        // The themed image is the tag's leading icon, light and dark.
                        val backgroundColor = FilterTagAttributes(
                            startIconLight = item.image.light.url,
                            startIconDark = item.image.dark.url,
                        )
                        // Tapping reports the pill's url, not its name.
                        FilterTag(
                            text = item.name,
                            attributes = backgroundColor,
                            onClick = {
                                onAction(
                                    item.url,
                                )
                            },
                        )
                    }

                    is PillWithEndIcon -> {
                        // The close icon gets small padding on both sides, but tapping still
                        // reports the same url as any other tag.
                        FilterTag(
                            text = item.name,
                            trailingIcon = ImageVector.vectorResource(R.drawable.icn_close),
                            trailingIconPadding = PaddingValues(
                                start = VallarelThemeTokens.spacing.small,
                                end = VallarelThemeTokens.spacing.small,
                            ),
                            onClick = {
                                onAction(
                                    item.url,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
