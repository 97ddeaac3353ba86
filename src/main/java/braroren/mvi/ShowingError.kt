package braroren.mvi

import app.api.ApiException

/** The filters page failed to load. */
class ShowingError(val error: ApiException) : BraroRenScreenState
