/*
 * Drives the edit-profile screen: it loads the user's settings through the UserGateway and binds
 * them into the view, gathers edits into one UserProfileRequest builder, and sends the built
 * request on save. Every view update goes through withView from BasePresenter. The builder is the
 * only state kept across calls. The update methods must run before save() for their values to be
 * included, and nothing here clears the builder afterwards.
 */
package aa0

import com.niobiumlabs.android.apps.vallarel.R
import app.profile.SocialPlatform
import app.request.ClientCapabilities
import app.profile2.UserProfileRequest
import app.domain.util.isNonBlank as isNotNullOrBlank
import app.api.ApiException
import app.domain.util.EncodedString
import vallarel.sdk.domain.entities.user.User
import presenter.BasePresenter
import result.Failure
import result.Result
import result.Success
import api.UserGateway
import java.io.File

/**
 * A presenter handling the logic of User Editing profile
 */

class UserEditProfilePresenter(
    private val dataSource: UserGateway
) : BasePresenter<UserEditProfileView>() {

    /**
     * Collects the username, bio, avatar and social links from the update methods until save()
     * builds the request.
     */
    private val requestBuilder =
        UserProfileRequest.UserProfileRequestBuilder()

    /**
     * Fetches the user's given id profile settings for the editing view
     * @param [userId] the user's id to be fetched
     */
    suspend fun loadUserProfile(userId: String?) {

        // Returns before any loading state is shown when the id fails the blank check.
        if (!userId.isNotNullOrBlank()) return

        withView {
            showLoadingState(it)
        }

        val capabilities = ClientCapabilities.Builder().getTarget()
        val result = dataSource.fetchUserSettings(userId!!, capabilities)

        // A fetch failure is reported through the same error path used elsewhere, which hides
        // progress before showing the error.
        when (result) {
            is Success -> showProfile(result.value.user)
            is Failure -> showSaveError(result.error)
        }
    }

    private fun showLoadingState(view: UserEditProfileView) = view.showLoading()


    /**
     * Saves the user's given profile edit
     */
    suspend fun save() {

        withView {
            showSavingState(it)
        }

        val request = requestBuilder.build()

        // The request is sent through clearUserCache, and its result alone decides between success
        // and error in onSaveResult.
        val result = dataSource.clearUserCache(request)
        withView {
            onSaveResult(result, it)
        }
    }

    private fun showSavingState(view: UserEditProfileView) = view.showLoading()
    private fun onSaveResult(result: Result<*, ApiException>, view: UserEditProfileView) {
        // Progress is hidden first so the loading state from showSavingState ends on both
        // outcomes.
        view.hideProgress()
        when (result) {
            is Success -> {
                view.onSaveSuccess()
                view.showSuccessMessage(R.string.public_profile_edit_success_message)
                view.closeScreen()

            }
            is Failure -> view.showError(result.error)
        }
    }

    private fun showProfile(user: User) {

        this.withView {
            // The presenter is passed in explicitly so bindProfile can update the bio counter.
            bindProfile(user, this@UserEditProfilePresenter, it)
        }
    }

    private fun bindProfile(
        user: User,
        presenter: UserEditProfilePresenter,
        view: UserEditProfileView
    ) {

        // Clears the loading state from loadUserProfile before the fields are filled.
        view.hideProgress()
        view.showUserName(user.username)
        view.showAvatarUrl(user.avatar)
        // A social field is set only when the user has a link for that platform; otherwise the
        // view keeps its current value.
        user.getSocialLinkUrl(SocialPlatform.INSTAGRAM)?.let {
            view.showInstagram(it)
        }

        user.getSocialLinkUrl(SocialPlatform.TIKTOK)?.let {
            view.showTiktok(it)
        }

        user.getSocialLinkUrl(SocialPlatform.YOUTUBE)?.let {
            view.showYoutube(it)
        }

        val userBio = user.bio
        if (userBio != null) {
            view.showBio(userBio)
            // A loaded bio "hello" gives length 5, so the view shows "5/200".
            presenter.updateBioCounter(userBio.length)

        } else {
            // With no bio the counter still renders, as "0/200".
            presenter.updateBioCounter(0)
        }

    }

    /**
     * Discard the changes the user has done on editing his profile
     */
    fun discardChanges() = withView {
        closeEditor(it)
    }

    private fun closeEditor(view: UserEditProfileView) {
        // Discarding leaves requestBuilder as it is, so edits made earlier remain in it.
        view.dismiss()
        view.hideProgress()

    }

    private fun showSaveError(reason: ApiException) = withView {
        showError(reason, it)
    }

    private fun showError(reason: ApiException, view: UserEditProfileView) {
        view.hideProgress()
        view.showError(reason)
    }

    private fun updateBioCounter(counter: Int) = this.withView {
        this.renderBioCounter(counter, it)
    }

    private fun renderBioCounter(
        counter: Int,
        view: UserEditProfileView
    ) {
        view.showBioCounter(counter.formatCounter())
    }

    /**
     * Shows the newly picked avatar file on the editing view
     */
    fun setAvatar(avatarFile: File) = withView {
        // This only changes the view's preview; the request gets an avatar only through
        // updateEncodedAvatar.
        showAvatar(avatarFile, it)
    }

    private fun showAvatar(avatarFile: File, view: UserEditProfileView) =
        view.showAvatarFile(avatarFile)

    /**
     * Sets the encoded avatar image on the profile request
     */
    fun updateEncodedAvatar(encodedString: EncodedString) {
        // Only the encoded string's value is stored on the request.
        requestBuilder.withAvatar(encodedString.value)
    }

    /**
     * Updates the user's bio
     */
    fun updateBio(userBio: String) {
        requestBuilder.withShortBio(userBio)
        // Refreshing the counter on each bio update keeps it in step with what was typed.
        updateBioCounter(userBio.length)
    }

    /**
     * Updates the user's username
     */
    fun updateUsername(
        username: String
    ) {
        requestBuilder.withUserName(
            username
        )
    }

    /**
     * Updates the user's social platform's given link
     */
    fun updateSocialPlatform(
        socialPlatForm: SocialPlatform,
        value: String
    ) {
        // Each platform writes to its own builder field, and a later call for the same platform
        // replaces the earlier value.
        when (socialPlatForm) {
            SocialPlatform.INSTAGRAM -> {
                requestBuilder.withInstagram(value)
            }
            SocialPlatform.TIKTOK -> {
                requestBuilder.withTiktok(value)
            }
            SocialPlatform.YOUTUBE -> {
                requestBuilder.withYoutube(value)
            }
        }
    }

    companion object {
        // Bio length counter text shown to the user
        fun Int.formatCounter(): String {
            // For example, 42 gives "42/200". The limit is only shown here and is not enforced.
            return "$this/200"
        }
    }
}
