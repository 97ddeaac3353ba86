/*
 * Value data for a questions section; description and button are optional.
 */
package banner.ui

import vallarel.sdk.domain.entities.common.ThemedButton

data class QuestionsSectionUiItem(
    val title: String,
    val description: String?,
    val button: ThemedButton?
)
