/*
 * Sealed root of the bought-together UI models; each of them also meets the RootObject contract.
 */
package gr.vallarel.ui.home.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class BoughtTogetherUiModel : RootObject
