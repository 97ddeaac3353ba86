/*
 * Provides Compose placeholder lambdas for the bargain screen's two input fields and a set of
 * preview lambdas that render BargainScreen in fixed states. Most previews build
 * BargainScreenState.ShowingContent from the same BargainItem values and change only the error or
 * the loading flag. That way, each error or loading look can be checked on its own. Every preview
 * passes empty callbacks for dismiss, submit and view cart, so interacting with a preview changes
 * no state. The submit callback receives two values, message and messageTag, and the previews
 * ignore both.
 */
package app.bargain.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bargain.model.BargainError
import app.bargain.model.BargainItem
import lanvetia.BargainScreenState
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

/**
 * Hint for the message field. Its text comes from a string resource, so it follows the app's
 * locale, and it uses the medium regular body style.
 */
internal val messagePlaceholder: @Composable () -> Unit = {
    Text(
        stringResource(R.string.bargain_message_placeholder),
        style = ThemeTokens.typography.body.medium.regular.style,
    )
}

/**
 * Hint for the price field. The text "0.00" is a fixed literal, not a resource, so it looks the
 * same in every locale. It uses the large bold heading style.
 */
internal val pricePlaceholder: @Composable () -> Unit = {
    Text(
        "0.00",
        style = ThemeTokens.typography.heading.large.bold,
    )
}

/**
 * The only preview with a non-null second BargainItem argument and no error. It shows how the
 * content state lays out that extra text. The currency string and the values 60.0f and 100.0f are
 * the same in every ShowingContent preview.
 */
internal val contentWithDescriptionPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                "\u0397 \u03c7\u03b1\u03bc\u03b7\u03bb\u03cc\u03c4\u03b5\u03c1\u03b7 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03c0\u03bf\u03c5 \u03bc\u03c0\u03bf\u03c1\u03b5\u03af\u03c2 \u03bd\u03b1 \u03c3\u03c4\u03b5\u03af\u03bb\u03b5\u03b9\u03c2 \u03b3\u03b9\u03b1 \u03c4\u03bf \u03c0\u03c1\u03bf\u00ef\u03cc\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 15,00 \u20ac 40% \u03ad\u03ba\u03c0\u03c4\u03c9\u03c3\u03b7)",
                "\u20ac",
                60.0f,
                100.0f,
            ),
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * Passes BargainError.Message as the second ShowingContent argument. The second item argument is
 * null, so the error is the only change from a plain content state.
 */
internal val messageErrorPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            BargainError.Message,
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * Same item as the other error previews, with BargainError.Missing as the only difference.
 */
internal val missingErrorPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            BargainError.Missing,
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * Same item again, with BargainError.General so that the general error look can be compared with
 * the other errors.
 */
internal val generalErrorPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            BargainError.General,
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * WithMessage carries a literal string, so the screen has error text of its own to show for this
 * case.
 */
internal val apiErrorPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            BargainError.WithMessage("some api error message"),
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * WithMessage with null covers the case where an error of that kind arrives with no text.
 */
internal val emptyMessageErrorPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            BargainError.WithMessage(null),
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * Sets loading to true by name and passes no error, so the loading look is seen on its own.
 */
internal val loadingPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingContent(
            BargainItem(
                "\u039a\u03ac\u03bd\u03b5 \u03c0\u03c1\u03bf\u03c3\u03c6\u03bf\u03c1\u03ac \u03b3\u03b9\u03b1 \u03c4\u03bf Apple iPhone 12 5G (4GB/64GB) \u039c\u03c0\u03bb\u03b5",
                null,
                "\u20ac",
                60.0f,
                100.0f,
            ),
            loading = true,
        ),
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}

/**
 * ShowingNothing carries no item, so this preview shows what BargainScreen renders when it has no
 * content.
 */
internal val nothingPreview: @Composable () -> Unit = {
    BargainScreen(
        BargainScreenState.ShowingNothing,
        onDismiss = { },
        onSubmitRequest = { message, messageTag -> },
        onViewCart = { },
    )
}
