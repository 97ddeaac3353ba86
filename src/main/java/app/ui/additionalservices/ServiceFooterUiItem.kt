/*
 * Holds the primary and secondary themed buttons of the services footer.
 */
package app.ui.additionalservices

import vallarel.sdk.domain.entities.common.ThemedButton

data class ServiceFooterUiItem(
    val primaryButton: ThemedButton,
    val secondaryButton: ThemedButton
)
