/*
 * Renders a vertical list of rows, one per BulletText in list order. Each row pairs a remotely
 * loaded icon with body text, and the icon image is picked by the system dark-theme setting.
 */
package ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import vallarel.sdk.domain.entities.sku.BulletText
import theme.ThemeTokens
import garnebex.UiGarneBex

@Composable
fun BulletPoints(
    bulletTexts: List<BulletText>,
    modifier: Modifier = Modifier
) {
    // Read once here and reused as the top inset of every icon, so all rows share the same icon
    // offset.
    val marginTop = ThemeTokens.spacing.iconTopPadding()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A Spacer is added only before rows after the first, so N items get N-1 gaps and an empty
        // list draws an empty Column.
        bulletTexts.forEachIndexed { index, text ->
            if (index > 0) Spacer(
                Modifier.height(
                    ThemeTokens
                        .spacing.itemGap()
                )
            )
            // key(text) ties each row's composition to its BulletText value, so when the list is
            // reordered a row's state moves with its item instead of staying with its position.
            key(text) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon has the fixed ListPadding width and is pinned to the top of the
                    // row, so a long wrapped text grows the row downward without moving the icon.
                    AsyncImage(
                        model = text.icon.getImage(isSystemInDarkTheme()).url,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = marginTop)
                            .width(ListPadding.padding)
                            .align(Alignment.Top),
                        placeholder = debugPlaceholder(R.drawable.default_list)
                    )

                    // weight(1f) gives the text all width left after the icon, so long text wraps
                    // inside the row instead of pushing the icon out.
                    UiGarneBex(
                        text = text.text,
                        color = ThemeTokens.colors.text().body().main(),
                        style = ThemeTokens.typography.body().regular().text(),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = ThemeTokens.spacing.textPadding()),
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}
