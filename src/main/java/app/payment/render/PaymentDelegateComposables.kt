/*
 * Exposes a composable lambda that draws a content section divider by passing each section
 * straight to the aliased divider UI.
 */
package app.payment.render

import androidx.compose.runtime.Composable
import app.ui.divider.UiDivider as drawContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionDivider

object PaymentDelegateComposables {

    val dividerRenderer: @Composable (ContentSectionDivider) -> Unit = { section ->
        drawContentSectionDivider(section)
    }
}
