/*
 * Provides sample renderings of the bargain question screen, built from fixed inputs so that it
 * can be drawn without a view model. Six of the seven values call lanveTiaScreen with a fixed
 * LanveTiaScreenState and no-op callbacks. The states they cover are content without an error,
 * content with an error that has a message, content with an error whose message is null, and
 * ShowingNothing. placeholderPreview only draws the placeholder string in the theme's large
 * primary regular body style. The values share no state and need no call order.
 */
package app.bargain.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import model.BuyBoxUnlock
import model.Load
import lanvetia.LanveTiaScreenState
import theme.VallarelThemeTokens

internal object LanveTiaComposables {

    /**
     * This value is internal, unlike the private ones below, so other code in the module can use
     * it. stringResource reads from the current composition, so the lambda has to be invoked
     * inside a composable.
     */
    internal val placeholderPreview: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.bargain_question_placeholder),
            style = VallarelThemeTokens.typography.body.large.primary.regular,
        )
    }

    /**
     * No error argument is passed, so the screen draws its content state with two sample text
     * lines. The empty callbacks mean interaction in the preview changes nothing.
     */
    private val questionSheetPreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingContent(
                item = Load(
                    listOf(
                        "Μην κοινοποιείς προσωπικά δεδομένα ή τραπεζικά στοιχεία σε άλλους χρήστες.",
                        "H ανταλλαγή στοιχείων επικοινωνίας ή τρόπων συναλλαγής εκτός της πλατφόρμας απαγορεύεται.",
                    ),
                    "",
                ),
            ),
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }

    /**
     * Adding an Error with a non-null message shows how the screen looks when an error text is
     * present alongside the content.
     */
    private val errorSheetPreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingContent(
                item = Load(
                    listOf(
                        "Μην κοινοποιείς προσωπικά δεδομένα ή τραπεζικά στοιχεία σε άλλους χρήστες.",
                        "H ανταλλαγή στοιχείων επικοινωνίας ή τρόπων συναλλαγής εκτός της πλατφόρμας απαγορεύεται.",
                    ),
                    "",
                ),
                error = BuyBoxUnlock.Error(message = "some api error message"),
            ),
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }

    /**
     * Takes the same state and callbacks as errorSheetPreview.
     */
    private val errorSheetAltPreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingContent(
                item = Load(
                    listOf(
                        "Μην κοινοποιείς προσωπικά δεδομένα ή τραπεζικά στοιχεία σε άλλους χρήστες.",
                        "H ανταλλαγή στοιχείων επικοινωνίας ή τρόπων συναλλαγής εκτός της πλατφόρμας απαγορεύεται.",
                    ),
                    "",
                ),
                error = BuyBoxUnlock.Error(message = "some api error message"),
            ),
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }

    /**
     * The Error here has message set to null, which shows how the screen renders an error that
     * carries no text.
     */
    private val nullErrorSheetPreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingContent(
                item = Load(
                    listOf(
                        "Μην κοινοποιείς προσωπικά δεδομένα ή τραπεζικά στοιχεία σε άλλους χρήστες.",
                        "H ανταλλαγή στοιχείων επικοινωνίας ή τρόπων συναλλαγής εκτός της πλατφόρμας απαγορεύεται.",
                    ),
                    "",
                ),
                error = BuyBoxUnlock.Error(message = null),
            ),
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }

    /**
     * Takes the same state and callbacks as questionSheetPreview.
     */
    private val questionSheetAltPreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingContent(
                item = Load(
                    listOf(
                        "Μην κοινοποιείς προσωπικά δεδομένα ή τραπεζικά στοιχεία σε άλλους χρήστες.",
                        "H ανταλλαγή στοιχείων επικοινωνίας ή τρόπων συναλλαγής εκτός της πλατφόρμας απαγορεύεται.",
                    ),
                    "",
                ),
            ),
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }

    /**
     * ShowingNothing carries no item, so no text lines or error are supplied for this state.
     */
    private val emptyStatePreview: @Composable () -> Unit = {
        lanveTiaScreen(
            state = LanveTiaScreenState.ShowingNothing,
            onConfirmClick = {},
            onTextChange = {},
            onAltClick = {},
        )
    }
}
