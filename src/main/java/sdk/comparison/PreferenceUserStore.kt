package sdk.comparison

import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.data.rest.model.User

/**
 * The signed-in user, kept as JSON in the app's preferences (rest.mapper.UserStoreAdapter reads and writes it).
 */
class PreferenceUserStore(private val preferences: PreferenceStore) : UserStore {

    override fun setUser(user: User?) {
        if (user == null) preferences.remove(KEY_USER) else preferences.putObject(KEY_USER, user)
    }

    override fun getUser(): User? = preferences.getObject(KEY_USER, User::class.java)

    override fun hasUser(): Boolean = preferences.contains(KEY_USER)

    private companion object {
        const val KEY_USER = "user"
    }
}
