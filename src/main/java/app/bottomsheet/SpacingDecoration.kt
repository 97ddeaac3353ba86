package app.bottomsheet

import presenter.BasePresenter2

/**
 * A single shared instance with no members of its own.
 */
object SpacingDecoration :
    BasePresenter2<Any>()
