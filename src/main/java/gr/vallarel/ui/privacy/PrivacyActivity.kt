/*
 * Opens the privacy settings screen and keeps the system back gesture from leaving it while the
 * embedded list has content. onCreate reads the entry point from the launch intent, and
 * UiPrivacyScreen passes it on as the fragment argument "arg_update_source". AndroidFragment
 * reports the created PrivacyFragment back through onFragment, and the activity keeps that
 * reference so its back callback can ask it about the list. createIntent writes the extra under
 * the same key that onCreate reads.
 */
package gr.vallarel.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import activity.setThemedContent
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import com.niobiumlabs.android.apps.vallarel.R
import androidx.core.os.bundleOf
import app.request.PrivacyConsentUseCase
import androidx.compose.foundation.background
import androidx.fragment.compose.AndroidFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.res.stringResource
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.domain.entities.common.JustText
import theme.VallarelThemeTokens
import topbar.UiTitleTopAppBar
import androidx.compose.ui.Modifier
import app.domain.util.orNullIfBlank

/**
 * Hosts the privacy settings screen in Compose.
 */
class PrivacyActivity : PrivacyActivityBase() {

    /**
     * Stays null until AndroidFragment's onUpdate runs. While it is null, the back callback sees
     * no segments and lets back through.
     */
    private var fragment: PrivacyFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in createIntent. A missing extra, or one of another
        // type, falls back to PRIVACY_SETTINGS_FROM_BOTTOM_SHEET.
        val updateSource = intent?.extras?.getSerializable("extra_privacy_update_source") as? PrivacyConsentUseCase.PrivacyEntryPoint
            ?: PrivacyConsentUseCase.PrivacyEntryPoint.PRIVACY_SETTINGS_FROM_BOTTOM_SHEET
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is consumed while the fragment still shows segments
                    if (fragment?.hasSelectedSegments() == true) return
                    // The callback disables itself before re-dispatching, so onBackPressed goes to
                    // the next handler in the dispatcher instead of landing in this callback
                    // again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )
        setThemedContent {
            UiPrivacyScreen(
                updateSource = updateSource,
                onFragment = { fragment -> this@PrivacyActivity.fragment = fragment }
            )
        }
    }

    companion object {
        /**
         * Builds an [Intent] that opens the privacy settings screen.
         *
         * @param updateSource where the privacy settings are opened from.
         */
        fun createIntent(
            context: Context,
            updateSource: PrivacyConsentUseCase.PrivacyEntryPoint,
        ): Intent {
            // The explicit component opens this activity, and the entry point travels under
            // "extra_privacy_update_source".
            return Intent(context, PrivacyActivity::class.java)
                .putExtra("extra_privacy_update_source", updateSource)
                .setAction("vallarel.privacy.action")
        }
    }
}

/**
 * Shows the privacy settings in a scaffold with a title bar and hosts
 * [PrivacyFragment] as its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UiPrivacyScreen(
    updateSource: PrivacyConsentUseCase.PrivacyEntryPoint,
    onFragment: (PrivacyFragment) -> Unit,
) {
    // The top bar receives this pinned scroll behavior.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val title = stringResource(R.string.privacy_settings_title)
    UiScaffold(
        ScaffoldContentState.Content,
        Modifier
            .background(VallarelThemeTokens.colors().background.surface.base)
            .systemBarsPadding(),
        {
            // orNullIfBlank returns null for a blank title, and then !! throws. The
            // privacy_settings_title string must therefore be non-blank.
            UiTitleTopAppBar(JustText(title.orNullIfBlank()!!, null), scrollBehavior)
        },
    ) {
        // The "arg_update_source" key must equal PrivacyFragment's ARG_UPDATE_SOURCE_KEY, or the
        // fragment falls back to its default entry point.
        AndroidFragment<PrivacyFragment>(
            modifier = Modifier
                .fillMaxSize()
                .background(VallarelThemeTokens.colors().background.content),
            arguments = bundleOf("arg_update_source" to updateSource),
            onUpdate = { fragment -> onFragment(fragment) },
        )
    }
}
