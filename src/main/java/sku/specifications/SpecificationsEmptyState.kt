/*
 * Singleton presenter with an untyped view, used as the explanations sheet's empty state.
 */
package sku.specifications

import presenter.BasePresenter

object SpecificationsEmptyState : BasePresenter<Any?>()
