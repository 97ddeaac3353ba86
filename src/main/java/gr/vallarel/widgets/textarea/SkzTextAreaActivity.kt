/*
 * Hosts a text-editing screen that is opened for a result. The caller packs a title and a
 * SkzTextAreaConfiguration into the intent, and onCreate reads them back to draw a Compose
 * scaffold holding SkzTextAreaFragment and a save button. Tapping save sends a SaveTextAreaAction
 * through executeInAgent. The handler registered for that action class in onConfigureScreen wraps
 * handleSaveAction, which reads the fragment's current text and finishes with RESULT_OK. A back
 * press finishes with RESULT_CANCELED and no text.
 */
package gr.vallarel.widgets.textarea

import activity.setThemedContent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.AndroidFragment
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.topappbar.UiCloseModalAction
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.router.SkzTextAreaConfiguration
import theme.VallarelThemeTokens
import ui.themedbutton.UiThemedButton
import topappbar.UiTitleTopAppBar
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.orNullIfBlank

class SkzTextAreaActivity : BaseTextAreaActivity() {

    companion object {
        /**
         * Opens the text area from [fragment]; the saved text comes back to the fragment's
         * onActivityResult as "result.text", with request code 124.
         */
        @JvmStatic
        fun startForResult(fragment: Fragment, title: String, configuration: SkzTextAreaConfiguration) {
            // These two extra keys are the ones onCreate reads back. The configuration key is also
            // the bundle key the fragment uses for its arguments and saved state.
            val intent = Intent(fragment.requireContext(), SkzTextAreaActivity::class.java)
                .putExtra("activity.title", title)
                .putExtra("text.area.configuration", configuration)
            fragment.startActivityForResult(intent, 124)
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // Maps the action class to its handler so that a SaveTextAreaAction ends in
        // handleSaveAction. SaveActionHandler casts whatever Action it gets, so only this class
        // belongs under this key.
        handlers[SaveTextAreaAction::class] = SaveActionHandler(this@SkzTextAreaActivity::handleSaveAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to an empty title and to SkzTextAreaConfiguration.default.
        val title = intent.getStringExtra("activity.title").orEmpty()
        val textAreaConfiguration = IntentCompat.getParcelableExtra(
            intent,
            "text.area.configuration",
            SkzTextAreaConfiguration::class.java
        ) ?: SkzTextAreaConfiguration.default

        // The callback is enabled from the start, so every back press ends the screen as cancelled
        // rather than returning text.
        registerBackHandler()

        setThemedContent {
            renderScreen(title = title, textAreaConfiguration = textAreaConfiguration)
        }
    }

    /**
     * The action carries no data, so the result is taken from the fragment at this point.
     */
    private fun handleSaveAction(action: SaveTextAreaAction) {
        returnResult()
    }

    private fun onSaveClicked() {
        executeInAgent(SaveTextAreaAction())
    }

    private fun returnResult() {
        // This is expected to be the SkzTextAreaFragment embedded by renderScreen. If it is absent
        // or of another type, an empty string is returned as the result.
        val fragment = supportFragmentManager.fragments.firstOrNull() as? SkzTextAreaFragment
        val text = fragment?.getText() ?: ""
        val result = Intent().apply {
            putExtra("result.text", text)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderScreen(
        title: String,
        textAreaConfiguration: SkzTextAreaConfiguration
    ) {
        // With the pinned behaviour, the top bar stays in place while the content scrolls.
        val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        // The column pads for the IME and the navigation bar so the save button stays above the
        // keyboard. The fragment takes all remaining height through weight(1f).
        UiScaffold(
            state = ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(
                    text = JustText(title.orNullIfBlank()!!, null),
                    scrollBehavior = topAppBarScrollBehavior,
                    navigationIcon = { UiCloseModalAction() }
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .imePadding()
                        .navigationBarsPadding()
                ) {
                    // The configuration goes in as arguments under the same key the fragment
                    // writes in onSaveInstanceState. After recreation, the fragment prefers its
                    // saved state over these arguments.
                    AndroidFragment<SkzTextAreaFragment>(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .background(VallarelThemeTokens.colors.surface.neutral.primary)
                            .padding(horizontal = VallarelThemeTokens.spacing.medium),
                        arguments = bundleOf(
                            "text.area.configuration" to textAreaConfiguration
                        )
                    )
                    // The button state holds its own SaveTextAreaAction, but the click goes
                    // through onSaveClicked, which builds a new one and sends it to the agent.
                    UiThemedButton(
                        button = GarneBexButton(
                            kind = ButtonStyle.FILLED,
                            role = ColorVariant.PRIMARY,
                            state = ThemedButtonState.Enabled(
                                action = gr.vallarel.widgets.textarea.SaveTextAreaAction()
                            ),
                            text = NonBlankString(stringResource(R.string.save))
                        ),
                        onClick = { onSaveClicked() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(VallarelThemeTokens.spacing.medium)
                    )
                }
            }
        )
    }

    /**
     * Adapts the typed handler to a function of Action. Passing any other action type makes the
     * cast throw ClassCastException.
     */
    private class SaveActionHandler(private val handler: (SaveTextAreaAction) -> Unit) : (Action) -> Unit {
        override fun invoke(action: Action) {
            handler(action as SaveTextAreaAction)
        }
    }
}
