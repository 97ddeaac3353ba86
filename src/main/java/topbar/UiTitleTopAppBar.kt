/*
 * Renders a title top bar whose text sits in a box, either centered or start-aligned, with an
 * optional back arrow and optional trailing actions. The public UiTitleTopAppBar only forwards its
 * arguments to a private content function. That function assembles the title slot, navigation
 * slot, actions and scroll behavior and hands them to UiTopAppBar. The back arrow goes through the
 * activity's back-press dispatcher rather than a callback.
 */
package topbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiTitleTopAppBar(
    text: JustText,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = UiTitleTopAppBarDefaults.textStyle,
    textColor: Color = UiTitleTopAppBarDefaults.textColor,
    showNavigationIcon: Boolean = true,
    centerTitle: Boolean = false,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // A JustText is passed where the content function takes a ProgressiveText, so the public entry
    // accepts only JustText while the private function works with the broader type.
    UiTitleTopAppBarContent(
        text = text,
        modifier = modifier,
        textStyle = textStyle,
        textColor = textColor,
        scrollBehavior = scrollBehavior,
        showNavigationIcon = showNavigationIcon,
        centerTitle = centerTitle,
        actions = actions
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UiTitleTopAppBarContent(
    text: ProgressiveText,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = UiTitleTopAppBarDefaults.textStyle,
    textColor: Color = UiTitleTopAppBarDefaults.textColor,
    scrollBehavior: TopAppBarScrollBehavior,
    showNavigationIcon: Boolean = true,
    centerTitle: Boolean = false,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // The title Box fills the width and takes the collapsed bar height. With centerTitle true the
    // text is centered across the whole title slot; with false it sits at the vertical middle of
    // the start edge.
    UiTopAppBar(
        title = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(defaultTitleTopBarStartPadding),
                contentAlignment = if (centerTitle) Alignment.Center else Alignment.CenterStart
            ) {
                UiGarneBex(
                    text = text,
                    color = textColor,
                    style = textStyle
                )
            }
        },
        navigationIcon = if (showNavigationIcon) {
            {
                // The dispatcher is read from the composition; when no owner is provided it is
                // null and tapping the arrow does nothing.
                val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        } else {
            // When the arrow is hidden, a null slot is passed rather than an empty lambda.
            null
        },
        actions = actions,
        scrollBehavior = scrollBehavior,
        modifier = modifier
    )
}

/** Height of the title box: the bar's collapsed height. */
private val defaultTitleTopBarStartPadding = CollapsedHeight
