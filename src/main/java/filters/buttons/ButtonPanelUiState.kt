/*
 * Holds what UiFiltersButtonPanel reads. By default there are no buttons, isLoading is true and
 * isEnabled is true, so the panel shows a spinner.
 */
package filters.buttons

import vallarel.sdk.domain.entities.common.ThemedButton

data class ButtonPanelUiState(
    val submitButton: ThemedButton? = null,
    val clearButton: ThemedButton? = null,
    val isLoading: Boolean = true,
    val isEnabled: Boolean = true
)
