/*
 * Holds shared composable lambdas for GenericBottomSheet. emptyLambda serves as its default
 * header, and the other lambdas supply sample header and body text. bottomSheetPreviewLambda
 * combines the sample header and body into a sheet with the top shape enabled.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

object GenericBottomSheetSingletons
{
    // Because this is a single shared instance, the default header argument is the same object on
    // every call rather than a new lambda each time.
    val emptyLambda: @Composable () -> Unit = {}

    val listNameLambda: @Composable ColumnScope.() -> Unit = {
        Text("List Name")
    }

    val topShapeEnabledLambda: @Composable () -> Unit = {
        Text(
            text = "Top Shape Enabled",
            color = AppTheme.colors.text.neutral.primary,
            modifier = Modifier.padding(top = AppTheme.spacing.large)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.medium.bold,
        )
    }

    val topShapeLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "This bottom sheet has a top shape.",
            color = AppTheme.colors.text.neutral.primary,
            modifier = Modifier.padding(top = AppTheme.spacing.medium)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.medium.regular,
        )
    }

    // Here the header text carries large top padding and the body text carries medium top padding,
    // and the sheet adds its own spacer between them.
    val bottomSheetPreviewLambda: @Composable () -> Unit = {
        GenericBottomSheet(
            isTopShapeEnabled = true,
            header = topShapeEnabledLambda,
            body = topShapeLambda,
        )
    }
}
