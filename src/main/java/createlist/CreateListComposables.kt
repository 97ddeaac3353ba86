/*
 * Builds the create-list sheet's parts as composables: a centered title, a privacy hint and a
 * content section that draws CreateListBottomSheetContent on a rounded, padded surface. The title
 * and hint are exposed as composable lambdas, so other code can pass them in as slot content while
 * the functions that draw them stay private.
 */
package createlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import gr.vallarel.designsystem.components.buttons.ButtonState
import com.niobiumlabs.android.apps.vallarel.R
import theme.AppTheme

object CreateListComposables {

    val titleLambda: @Composable () -> Unit = {
        title()
    }
    val privacyNameHintLambda: @Composable () -> Unit = {
        privacyHint()
    }

    private val bodyLambda: @Composable () -> Unit = {
        contentSection()
    }

    @Composable
    private fun privacyHint() {
        // The hint uses the theme's small body type and secondary text color, which set it apart
        // from the title.
        Text(
            text = stringResource(R.string.favorite_list_create_new_list_privacy_name_hint),
            style = AppTheme.typography.body.small.regular,
            color = AppTheme.colors.text.neutral.secondary,
        )
    }

    @Composable
    private fun title() {
        // The title spans the full width and is centered, with a small top padding from the
        // theme's spacing.
        Text(
            text = stringResource(R.string.favorite_list_create_new_list),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.extraSmall),
            color = AppTheme.colors.text.neutral.primary,
            style = AppTheme.typography.title.large.regular,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun contentSection() {

        // The button state is always passed as ButtonState.Disabled, a fixed value that does not
        // depend on what is typed.
        CreateListBottomSheetContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.surface.container.primary,
                    shape = AppTheme.shapes.medium,
                )
                .padding(AppTheme.spacing.extraSmall),
            buttonState = ButtonState.Disabled,
            onNameChangeListener = ::onNameChange,
            onSaveButtonClickListener = ::onPrivacyChange,
        )
    }

    private fun onNameChange(it: String) {
    }

    private fun onPrivacyChange(s: String, b: Boolean) {
    }
}
