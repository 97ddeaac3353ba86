/*
 * Renders the payment screen from its view state: the initial state shows the scaffold in its
 * loading state with no body, the empty state shows a placeholder image, and the loaded state
 * shows two section lists drawn by one shared delegates renderer. The top app bar exists only for
 * a loaded state, whose title it shows. The loaded body stacks a weighted main list above a bottom
 * list. While the loaded state reports isLoading, it also draws a translucent, click-intercepting
 * box.
 */
package app.payment.render

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.navigationBarsPadding
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import delegate.DelegatesRenderer
import delegate.SectionList
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import topappbar.UiTitleTopAppBar
import theme.AppTheme
import components.interceptClicks
import paymentmvi.PaymentState as PaymentViewState
import paymentmvi.PaymentStateInitial as LoadingState
import paymentmvi.LoadedState
import paymentmvi.EmptyState
import androidx.compose.foundation.LocalOverscrollFactory

@Composable
private fun EmptyPaymentScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 1f and 2f weights split the column's free height one to two around the image, so it
        // sits a third of the way down: with 300dp free, 100dp goes above and 200dp below.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        Image(
            painter = painterResource(R.drawable.empty_payment_screen),
            contentDescription = "Under construction",
            modifier = Modifier
                .width(440.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
        Spacer(
            modifier = Modifier.weight(2f),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(
    state: PaymentViewState,
    onAction: (Action) -> Unit,
    renderer: DelegatesRenderer = rememberPaymentDelegatesRenderer(onAction = onAction),
    snackbar: @Composable () -> Unit,
) {
    // Empty and loaded both map to Content, so only the initial state puts the scaffold into
    // Loading.
    val scaffoldContentState = when (state) {
        is LoadedState -> ScaffoldContentState.Content
        EmptyState -> ScaffoldContentState.Content
        LoadingState -> ScaffoldContentState.Loading
    }

    // Only a loaded state yields a title; for empty and initial states text is null and topBar
    // stays null.
    val text = (state as? LoadedState)?.title
    // The same scroll behavior goes to the app bar and to the scaffold as scaffoldState, so both
    // use one pinned scroll state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val topBar: (@Composable () -> Unit)? = if (text != null) {
        { UiTitleTopAppBar(text, scrollBehavior) {} }
    } else {
        null
    }

    UiScaffold(
        state = scaffoldContentState,
        topBar = topBar,
        scaffoldState = scrollBehavior,
        bottomBar = {},
        snackbarHost = { snackbar.invoke() },
        content = {
            when (state) {
                // The initial state draws no body of its own.
                LoadingState -> Unit
                is LoadedState -> PaymentScreenContent(
                    state,
                    renderer,
                    Modifier.background(AppTheme.colors.background.primary).navigationBarsPadding(),
                )
                EmptyState -> EmptyPaymentScreen()
            }
        },
    )
}

@Composable
private fun PaymentScreenContent(state: LoadedState, renderer: DelegatesRenderer, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // Weight 1f gives the main list all height the bottom list leaves, so the bottom list
        // keeps its own height under it.
        SectionList(
            sections = state.sections,
            renderer = renderer,
            modifier = Modifier.weight(1f),
        )
        // The bottom list is composed without overscroll effects, unlike the main list above.
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            SectionList(
                sections = state.bottomSections,
                renderer = renderer,
            )
        }
    }

    // Emitted after the column, this box fills the available size with the primary background at
    // 0.7 alpha and applies interceptClicks, so the current sections stay partly visible while
    // isLoading is true.
    if (state.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary.copy(alpha = 0.7f))
                .interceptClicks(),
        )
    }
}
