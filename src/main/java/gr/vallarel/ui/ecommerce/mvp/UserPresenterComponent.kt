package gr.vallarel.ui.ecommerce.mvp

import sdk.comparison.UserStore
import kotlinx.coroutines.CoroutineScope
import vallarel.sdk.data.rest.model.User

/**
 * What a presenter knows of the signed-in user: the user that the account refresh stored, read
 * while [loader] (the screen's scope) lives.
 */
class UserPresenterComponent(private val userStore: UserStore, private val loader: CoroutineScope) {

    val currentUser: User?
        get() = userStore.getUser()
}
