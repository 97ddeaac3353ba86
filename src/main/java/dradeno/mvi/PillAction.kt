package dradeno.mvi

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.PillDrawerItem

/** What the pill sheet asks of its view model. */
sealed interface PillAction

/** The sheet opened for [pillItem]. */
data class Init(val pillItem: PillDrawerItem) : PillAction

/** An item, or the sheet's own button, was tapped with its [action]. */
data class ItemClicked(val action: Action) : PillAction

data object CloseClicked : PillAction
