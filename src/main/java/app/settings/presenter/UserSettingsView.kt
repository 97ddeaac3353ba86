/*
 * View contract for the user settings screen: loads a settings list, shows a user, and supplies
 * strings by resource id.
 */
package app.settings.presenter

import app.favorites.presenter.LoadCallback
import gr.vallarel.ui.settings.model.UserSetting
import vallarel.sdk.domain.entities.user.User

interface UserSettingsView : LoadCallback<List<UserSetting>> {
    fun showUser(user: User)

    fun getString(resId: Int): String

    fun getSettingNames(): List<String>
}
