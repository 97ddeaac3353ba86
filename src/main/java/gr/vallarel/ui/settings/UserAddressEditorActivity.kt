/*
 * Shows an address editor screen. onCreate reads a required UserAddress from the intent and sets
 * Compose content that wraps an editor fragment in a scaffold with a title top bar. The fragment
 * gets the same address in its arguments. A SaveAddressAction routed through the handler
 * registered in onConfigureScreen calls the view model's submit.
 */
package gr.vallarel.ui.settings

import activity.setThemedContent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import app.navigation.ScreenConfiguration
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import topbar.UiTitleTopAppBar
/**
 * Activity for editing a user address.
 *
 * Hosts [UserAddressEditorFragment] inside a scaffold whose top bar
 * shows the title.
 */
class UserAddressEditorActivity : BaseUserAddressEditorActivity() {
    private val viewModel by viewModels<AddressTitleViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun UiUserAddressEditor(text: ProgressiveText, address: UserAddress) {
        // A pinned scroll behavior keeps the top bar fixed while the content below it scrolls.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // imePadding keeps the scaffold's content clear of the on-screen keyboard.
        UiScaffold(
            state = ScaffoldContentState.Content,
            modifier = Modifier.imePadding(),
            topBar = {
                UiTitleTopAppBar(
                    // the view model's title is always a JustText
                    text = text as JustText,
                    scrollBehavior = scrollBehavior,
                    actions = TopBarActionComposables.saveActionContent
                )
            }
        ) {
            // The address goes into the fragment arguments under the same "user_address" key that
            // onCreate reads from the intent.
            AndroidFragment<UserAddressEditorFragment>(
                modifier = Modifier.fillMaxSize(),
                arguments = bundleOf(
                    "user_address" to address
                ),
                onUpdate = { }
            )
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        val onSave: (SaveAddressAction) -> Unit = {
            viewModel.submit()
        }
        // Handlers receive the base action type, so narrow it before dispatching.
        handlers[SaveAddressAction::class] = { action -> onSave(action as SaveAddressAction) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing or is not a UserAddress, the lookup returns null, and creation
        // stops with an IllegalStateException before any content is set.
        val address = IntentCompat.getParcelableExtra(
            intent,
            "user_address",
            UserAddress::class.java
        ) ?: throw IllegalStateException("UserAddressEditorActivity requires a UserAddress object")

        setThemedContent {
            UiUserAddressEditor(viewModel.title.value, address)
        }
    }
}
