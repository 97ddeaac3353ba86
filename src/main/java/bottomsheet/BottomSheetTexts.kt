/*
 * Builds lambdas for the sheetContent and topBar slots of bottomSheetLayout. They read color and
 * style from composition locals when run, so they pick up what the layout provides around each
 * slot.
 */
package bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import vallarel.sdk.action.Action
import text.UiProgressiveText as ProgressiveText
import vallarel.sdk.domain.entities.common.ProgressiveText

// Text content helpers for the bottom sheet layout.

fun bottomSheetTextContent(
    contentText: ProgressiveText,
    onAction: (Action) -> Unit,
): @Composable () -> Unit {
    // Runs later inside the layout's content Surface; actions from the text are forwarded to
    // onAction.
    return {
        // Text
        ProgressiveText(
            text = contentText,
            color = LocalContentColor.current,
            style = LocalTextStyle.current,
            onAction = onAction
        )
    }
}

/**
 * With weight(1f), the default Center alignment centers the title between the back and close
 * icons.
 */
fun bottomSheetTextTitle(
    titleText: ProgressiveText,
    textAlign: TextAlign = TextAlign.Center,
): @Composable RowScope.(PaddingValues) -> Unit {
    // The RowScope receiver allows weight, and `it` is the padding passed in by topBar.
    return {
        // Title text
        ProgressiveText(
            text = titleText,
            color = LocalContentColor.current,
            style = LocalTextStyle.current,
            modifier = Modifier
                .weight(1f)
                .padding(it),
            textAlign = textAlign
        )
    }
}
