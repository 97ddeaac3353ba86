/*
 * Provides a back icon as a composable lambda value, drawn from the ic_back drawable with the
 * fixed content description "Back".
 */
package app.designsystem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources3.DrawableIds

object DSKitActivityComposables {
    @Suppress("unused")
    val backLambda: @Composable () -> Unit = {
        BackIcon()
    }

    @Composable
    private fun BackIcon() {
        Icon(
            painter = painterResource(id = DrawableIds.ic_back),
            contentDescription = "Back"
        )
    }
}
