/*
 * Holds composable lambdas for the add-to-list sheet's heading, separators and loading row. They
 * are kept as fields of a single object, so each lambda instance is created only once and the same
 * instance is reused wherever it is used. Three of them take a LazyItemScope receiver for use as
 * lazy-list items, while the heading lambda is a plain composable. The spacer and placeholder
 * lambdas draw the same separator.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import composables.Separator
import com.niobiumlabs.android.apps.vallarel.R.string as StringIds
import theme.AppThemeTokens
import theme.body
import theme.brand
import theme.content

/**
 * Shared composable content for the heading, separators and loading row of the add-to-list sheet.
 */
object AddToListSheetComposables {

    /**
     * This one has no LazyItemScope receiver, so it can be used as content outside a lazy-list
     * item.
     */
    val textLambda = @Composable {
        textItem()
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        spacerItem()
    }

    val placeholderLambda: @Composable LazyItemScope.() -> Unit = {
        placeholderItem()
    }

    val rowLambda: @Composable LazyItemScope.() -> Unit = {
        rowItem()
    }

    @Composable
    private fun spacerItem() {
        Separator()
    }

    @Composable
    private fun textItem() {
        // Resolved at composition time, so the heading follows the current locale.
        val headingText = stringResource(StringIds.favorite_list_public_add_to_list)

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppThemeTokens.spacing.medium()),
            text = headingText,
            style = AppThemeTokens.typography.body.medium.regular,
            color = AppThemeTokens.colors.content.text.primary,
            textAlign = TextAlign.Center,
        )
    }

    // Full-width row showing a loading indicator.
    @Composable
    private fun rowItem() {
        // The Box is 60dp tall and fills the width. Its CenterStart alignment is overridden for
        // the indicator by align(Center) below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SheetSizes.xlargeSize),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The 32dp indicator sits centered in the 60dp row, leaving 14dp above and below.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(SheetSizes.largeSize)
                    .align(Alignment.Center),
                color = AppThemeTokens.colors.accent.brand.base,
            )
        }
    }

    @Composable
    private fun placeholderItem() {
        Separator()
    }
}
