/*
 * Declares what the edit-profile presenter can show or close on screen. The showLoading and
 * showError calls the presenter makes come from DataView.
 */
package aa0

import vallarel.sdk.domain.entities.common.ThemedUrlImage
import app.screen.base.DataView
import java.io.File

/**
 * A view for the user editing profile screen
 */
interface UserEditProfileView : DataView<Any> {

    fun dismiss()

    fun showUserName(userName: String)

    fun showBio(bio: String)

    fun showInstagram(value: String)

    fun showTiktok(value: String)

    fun showYoutube(value: String)

    /**
     * Takes the text already formatted by the presenter, such as "5/200".
     */
    fun showBioCounter(maxTextCounter: String)

    fun showAvatarUrl(url: ThemedUrlImage?)

    fun showSuccessMessage(successStringRes: Int)

    fun closeScreen()

    fun hideProgress()

    fun onSaveSuccess()

    fun showAvatarFile(avatarFile: File)
}
