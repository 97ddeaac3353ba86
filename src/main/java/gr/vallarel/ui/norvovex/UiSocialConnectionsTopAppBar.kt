/*
 * Draws the social-connections top app bar: a 40dp row that shows the title, then a two-tab row
 * for followers and following. The caller owns the selected tab and passes it in as an index. A
 * tap only reports its index back through onTabSelected, so the highlight moves only after the
 * caller passes in the new index. The scroll behavior goes straight to UiTopAppBar.
 */
package gr.vallarel.ui.norvovex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import topappbar.UiTopAppBar
import topappbar.UiTopAppBarConfiguration
import theme.VallarelThemeTokens
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiSocialConnectionsTopAppBar(
    title: ProgressiveText,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    UiTopAppBar(
        scrollBehavior = scrollBehavior,
        configuration = UiTopAppBarConfiguration.defaults(false)
    ) {
        Column {
            Row(
                modifier = Modifier.height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is passed positionally, together with the strong neutral color and the
                // medium bold title typography.
                UiGarneBex(
                    title,
                    VallarelThemeTokens.colors.content.neutral.strong,
                    VallarelThemeTokens.typography.title.medium.bold,
                )
            }
            // selectedTabIndex and the indicator offset both read selectedTab, which keeps the
            // underline in step with the tab styles. The divider is empty, so no line is drawn
            // under the row.
            SecondaryTabRow(
                selectedTabIndex = selectedTab,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                containerColor = VallarelThemeTokens.colors.surface.secondary,
                contentColor = VallarelThemeTokens.colors.content.accent.primary,
                indicator = {
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(selectedTab, matchContentSize = false),
                        color = VallarelThemeTokens.colors.content.accent.primary,
                    )
                },
                divider = {},
            ) {
                Text(
                    modifier = Modifier
                        .clickable {
                            // Index 0 means followers. It has to match the order of the Text
                            // children, because the tab row places the indicator by child index.
                            onTabSelected(0)
                        }
                        .padding(vertical = VallarelThemeTokens.spacing.medium),
                    text = stringResource(R.string.tablayout_title_followers),
                    style = if (selectedTab == 0) {
                        VallarelThemeTokens.typography.label.large.bold
                    } else {
                        VallarelThemeTokens.typography.label.large.regular
                    },
                    color = if (selectedTab == 0) {
                        VallarelThemeTokens.colors.content.accent.primary
                    } else {
                        VallarelThemeTokens.colors.content.neutral.subtle
                    },
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .clickable {
                            // Index 1 means following. If the caller passes an index outside 0 to
                            // 1, neither Text is styled as selected.
                            onTabSelected(1)
                        }
                        .padding(vertical = VallarelThemeTokens.spacing.medium),
                    text = stringResource(R.string.tablayout_title_following),
                    style = if (selectedTab == 1) {
                        VallarelThemeTokens.typography.label.large.bold
                    } else {
                        VallarelThemeTokens.typography.label.large.regular
                    },
                    color = if (selectedTab == 1) {
                        VallarelThemeTokens.colors.content.accent.primary
                    } else {
                        VallarelThemeTokens.colors.content.neutral.subtle
                    },
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

private val TabWidth = 100.dp
