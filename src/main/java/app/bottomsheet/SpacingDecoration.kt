/*
 * Declares a singleton BasePresenter over Any that adds no members of its own.
 */
package app.bottomsheet

import presenter.BasePresenter

object SpacingDecoration :
    BasePresenter<Any>()
