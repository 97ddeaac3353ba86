/*
 * Builds sample modal states from fixed strings and resources, passes them to
 * VellaNixModalSurface, and defines a shared submit-button label. optionsMenuContent puts a copy
 * entry and a flag entry into an OptionsMenu inside a loading state; flagScreenContent puts two
 * FlagReasonItem entries into a FlagReasonList inside a modal state with a warning. Both pass an
 * empty action callback, so taps do nothing here.
 */
package app.video.options

import androidx.compose.runtime.Composable
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import l40.VellaNixLoadingState
import l40.VellaNixModalState
import m40.FlagReasonItem
import m40.FlagReasonList
import m40.FlagReasonsError
import m40.FlagReasonsLoaded
import m40.OptionsMenu
import theme.ThemeTokens
import androidx.compose.ui.text.style.TextAlign

object VellaNixModalComposables {
    /**
     * The same value feeds both the copy entry's url and the loading state's searchTerm.
     */
    private const val SEARCH_TERM = "--"

    @Composable
    private fun optionsMenuContent() {
        // Only the copy entry carries a url; the flag entry has just a title and icon.
        val options = OptionsMenu(
            listOf(
                FlagReasonsLoaded(
                    titleRes = R.string.short_video_options_menu_copy,
                    icon = R.drawable.ic_create_link,
                    url = SEARCH_TERM,
                ),
                FlagReasonsError(
                    titleRes = R.string.short_video_options_menu_flag,
                    icon = R.drawable.ic_flag,
                ),
            )
        )
        VellaNixModalSurface(
            state = VellaNixLoadingState(
                options = options,
                searchTerm = SEARCH_TERM,
                title = R.string.short_video_options_modal_title
            ),
            onAction = { }
        )
    }

    @Composable
    private fun flagScreenContent() {
        // The second description holds a newline and a long line, so it spans several lines.
        val flagReasons = FlagReasonList(
            listOf(
                FlagReasonItem(
                    titleRes = "test reason",
                    description = "preview test 1"
                ),
                FlagReasonItem(
                    titleRes = "test reason",
                    description = "preview test 2\nthis is a multiline text covering full width and covering full width of the screen"
                ),
            )
        )
        VellaNixModalSurface(
            state = VellaNixModalState(
                flagReasons = flagReasons,
                actionUrl = "-",
                title = R.string.short_video_options_modal_title_flag,
                bottomContent = R.string.short_video_options_flag_warning,
            ),
            onAction = { }
        )
    }

    /**
     * A lambda with a RowScope receiver, so it can be passed as a button's row content; it shows
     * the submit text centred in the primary button colour.
     */
    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.short_video_options_flag_submit),
            color = ThemeTokens.colors.content.button.primary,
            style = ThemeTokens.typography.button.medium.regular,
            textAlign = TextAlign.Center,
        )
    }
}
