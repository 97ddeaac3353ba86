/*
 * Builds a modal title bar: a centered Material 3 top app bar with an optional section title and a
 * close icon button that calls the caller's dismiss callback. The empty navigation slot and the
 * close icon come from GaldeDorTitleSingletons, so those lambdas are shared instances instead of
 * new ones on each call.
 */
package sections.modal.screen

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import coreui.sectiontitle.SectionTitleText
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.AppTheme

/**
 * Modal title bar with close action.
 *
 * @param text Optional title text.
 * @param onDismiss Callback invoked when the close button is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun galdeDorTitle(
    modifier: Modifier = Modifier,
    text: ProgressiveText? = null,
    onDismiss: () -> Unit,
) {
    CenterAlignedTopAppBar(
        title = { titleText(text) },
        modifier = modifier,
        navigationIcon = GaldeDorTitleSingletons.emptyPreviewLambda,
        actions = { topAppBarContent(onDismiss) },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = AppTheme.colors.background.primary,
        ),
    )
}

@Composable
private fun titleText(text: ProgressiveText?) {
    // A null text leaves the title slot empty instead of drawing a blank title.
    text?.let {
        SectionTitleText(
            title = it,
        )
    }
}

@Composable
private fun topAppBarContent(onDismiss: () -> Unit) {
    IconButton(
        onClick = { invokeOnDismiss(onDismiss) },
        content = GaldeDorTitleSingletons.closeButtonLambda,
    )
}

private fun invokeOnDismiss(onDismiss: () -> Unit) {
    onDismiss()
}
