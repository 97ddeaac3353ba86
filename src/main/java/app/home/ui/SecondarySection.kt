/*
 * Groups secondary dashboard items with an optional themed background color.
 */
package app.home.ui

import vallarel.sdk.domain.entities.common.ThemedHexColor

data class SecondarySection(
    val sectionItems: List<SecondarySectionItem>,
    val backgroundColor: ThemedHexColor?
) : UiSection
