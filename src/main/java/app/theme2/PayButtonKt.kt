package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions

/**
 * A configurable pay button to use in Compose.
 * ```PayButton``` wraps the pay button view and shows [content] instead when the view cannot be initialized.
 *
 * @param onClick   invokes when the button is clicked
 * @param allowedPaymentMethods    the allowed payment methods passed to the button options
 * @param modifier    the [Modifier] to be applied to this layout node
 * @param theme    the button theme to use
 * @param buttonType   the requested button type
 * @param radius the corner radius of the button
 * @param enabled   sets whether this button should respond to user input, and how it appears visually
 * @param onError   invoked if initializing the button fails
 * @param content   shown instead of the button when initializing it failed
 */
@Suppress("FunctionName")
@Composable
fun PayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    theme: Theme = Theme.Dark,
    buttonType: ButtonType = ButtonType.Buy,
    radius: Dp = 100.dp,
    enabled: Boolean = true,
    onError: (Throwable) -> Unit = {},
    content: @Composable (() -> Unit)? = null
) {
    // Flags a failed initialization and is remembered across recompositions; once set, content
    // replaces the view.
    val initFailed = remember { mutableStateOf(false) }
    // Converts dp to whole pixels, for example 100.dp at density 2.0 gives 200; toInt drops any
    // fraction.
    val pxRadius = LocalDensity.current.run {
        radius.toPx()
    }.toInt()
    // If initialization failed and content is null, nothing is drawn.
    if (initFailed.isSet) content?.invoke() else {
        AndroidView(
            factory = { context ->
                app.theme2.PayButton(context).also { payButton ->
                    runCatching {
                        // Errors thrown by initialize are caught here, so a failed setup falls
                        // back to content instead of crashing.
                        payButton.initialize(
                            ButtonOptions.newBuilder()
                                .setButtonTheme(theme.value)
                                .setButtonType(buttonType.value)
                                .setCornerRadius(pxRadius)
                                .setAllowedPaymentMethods(allowedPaymentMethods)
                                .build()
                        )
                    }.onFailure {
                        onError(it)
                        // Writing the state triggers recomposition, which removes the view and
                        // shows content.
                        initFailed.isSet = true
                    }
                }
            },
            modifier = modifier,
            update = { payButton ->
                if (!initFailed.isSet) {
                    // A disabled button stays visible at half opacity.
                    val alpha = if (enabled) 1.0F else 0.5F
                    payButton.alpha = alpha
                    payButton.isEnabled = enabled
                    if (enabled) {
                        // The listener is set again on every update, so it always calls the latest
                        // onClick.
                        payButton.setOnClickListener {
                            onClick()
                        }
                    } else {
                        // Clearing the listener means taps are ignored while the button is
                        // disabled.
                        payButton.setOnClickListener(null)
                    }
                }
            }
        )
    }
}

//region Helpers

private var MutableState<Boolean>.isSet: Boolean
    get() = this.value
    set(value) {
        this.value = value
    }

//endregion Helpers
