package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

/**
 * Lambdas are held in an object so each keeps one instance, which gives Compose stable parameter
 * values across recompositions.
 */
object GenericBottomSheetSingletons
{
    // Default header for GenericBottomSheet, so a sheet without a header renders nothing above the
    // spacer.
    val emptyLambda: @Composable () -> Unit = {}

    val listNameLambda: @Composable ColumnScope.() -> Unit = {
        Text("List Name")
    }

    val topShapeEnabledLambda: @Composable () -> Unit = {
        Text(
            text = "Top Shape Enabled",
            color = AppTheme.colors.h().h().b(),
            modifier = Modifier.padding(top = AppTheme.spacing.f())
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.f().a().a(),
        )
    }

    val topShapeLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "This bottom sheet has a top shape.",
            color = AppTheme.colors.h().h().b(),
            modifier = Modifier.padding(top = AppTheme.spacing.c())
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.f().b().c(),
        )
    }

    // Shows the top-shape variant: the header and body below sit on the shaped background.
    val bottomSheetPreviewLambda: @Composable () -> Unit = {
        GenericBottomSheet(
            isTopShapeEnabled = true,
            header = topShapeEnabledLambda,
            body = topShapeLambda,
        )
    }
}
