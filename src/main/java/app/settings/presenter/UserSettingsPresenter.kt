/*
 * Builds the settings list for the current user and saves gender and birth year through UserApi.
 * buildSettings reads the stored user and the session, adds personal rows only when the session
 * check passes and the user is not new, and always adds the theme and legal rows; the view
 * supplies every label string. saveGenderAndYear sends a profile update whose success path stores
 * the returned user in UserStore and refreshes the view, while usCallback handles failures and
 * clears the loading flag.
 */
package app.settings.presenter

import api.UserApi
import api.UserStore
import app.api.ApiException
import app.api.AuthSession
import progress.ErrorCallback
import progress.ResultConsumer
import presenter.BasePresenter
import app.mvp.CallbackFactory
import app.request.UserProfileRequest
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.model.UserActionSetting
import gr.vallarel.ui.settings.model.UserAttribute
import gr.vallarel.ui.settings.model.UserSetting
import gr.vallarel.ui.settings.model.UserSpinnerSetting
import java.util.Calendar
import sj0.a_2
import vallarel.sdk.domain.entities.user.User

class UserSettingsPresenter(
    private val userStoreDataSource: UserStore,
    private val userDataSource: UserApi,
    private val session: AuthSession
) : BasePresenter<UserSettingsView> () {

    /**
     * Built fresh on each call; it logs the failure message before any view change.
     */
    fun usCallback(): ErrorCallback = ErrorCallback { error ->
        a_2.p(this::class.simpleName ?: "UserSettingsMvp").n("API Callback: \"failure\" - Reason:" + error.message)
        // Clears loading first, so saveGenderAndYear can run again after any failure.
        setLoading(false)
        // An invalid OAuth2 grant calls onEmpty before showing the error; other errors only show
        // it, and a NETWORK error also calls onDone afterwards.
        if (error.code == ApiException.ErrorCode.OAUTH2_INVALID_GRANT_ERROR) {
            withView { view ->
                view.onEmpty()
                view.showError(error)
            }
        } else {
            withView { view ->
                view.showError(error)
                if (error.code == ApiException.ErrorCode.NETWORK) view.onDone()
            }
        }
    }

    /**
     * Used through userUpdateCallback, which adds view.showUser after this runs.
     */
    private fun usSuccessCallback(): ResultConsumer<User> = ResultConsumer { user, meta ->
        a_2.p(UserSettingsPresenter::class.java.name).n("API Callback: \"success\"")
        CallbackFactory.logger(this).log(user, meta)
        updateUser(user)
    }

    /**
     * Writes the user to UserStore before notifying the view, so a later buildSettings reads the
     * new values.
     */
    private fun updateUser(user: User) {
        userStoreDataSource.user = user
        withView { view ->
            view.onUserLoaded(user)
        }
    }

    /**
     * A new consumer is built per call; it runs the store-and-notify path first and then
     * view.showUser, so the view gets onUserLoaded followed by showUser for one result.
     */
    fun userUpdateCallback(): ResultConsumer<User> =
        ResultConsumer { user, meta ->
            usSuccessCallback().accept(user, meta)
            withView { view ->
                view.showUser(user)
            }
        }

    fun loadSettings() {
        withView { view ->
            view.setData(buildSettings())
        }
    }

    private fun getYearArray(): MutableList<String> {
        val calendar = Calendar.getInstance()
        val startYear = calendar.get(Calendar.YEAR)
        // Inclusive range: for current year Y it yields Y-100 through Y-6, which is 95 strings in
        // ascending order.
        return ((startYear - 100)..(startYear - 6)).map { it.toString() }.toMutableList()
    }

    private fun buildSettings(): List<UserSetting> {
        val settingsItems: MutableList<UserSetting> = mutableListOf()
        // With no stored user this falls back to User.EMPTY, so the reads below need no null
        // checks.
        val currentUser = userStoreDataSource.user ?: User.EMPTY
        val loggedIn = session.isExpired()
        // Personal rows need both a true session.isExpired() and a user that is not new; otherwise
        // only the theme and legal rows follow.
        val userVisible = loggedIn && currentUser.isNew().not()
        if (userVisible) {
            settingsItems.add(
                UserAttribute(
                    getView().getString(R.string.user_settings_email_prefix),
                    currentUser.email
                )
            )
            settingsItems.add(
                UserAttribute(
                    getView().getString(R.string.user_settings_phone_prefix),
                    currentUser.mobile
                )
            )
            val yearsList = getYearArray()
            // The empty entry at index 0 shifts every year by one, giving 96 choices; indexOf
            // returns -1 when the birth year text is not in the list.
            yearsList.add(0, "")
            settingsItems.add(
                UserSpinnerSetting(
                    2131427454L,
                    getView().getString(R.string.user_settings_birth_prefix),
                    yearsList,
                    yearsList.indexOf(currentUser.birthYear.toString())
                )
            )
            settingsItems.add(
                UserSpinnerSetting(
                    2131427455L,
                    getView().getString(R.string.user_settings_gender_prefix),
                    getView().getSettingNames(),
                    when (currentUser.sex) {
                        User.Sex.MALE -> 1
                        User.Sex.FEMALE -> 0
                        User.Sex.NO_SELECTION -> 2
                    }
                )
            )
            settingsItems.add(
                UserActionSetting(
                    2131952818L,
                    getView().getString(R.string.user_settings_addresses_prefix)
                )
            )
            settingsItems.add(
                UserActionSetting(
                    2131952858L,
                    getView().getString(R.string.user_settings_preferences_prefix)
                )
            )
            settingsItems.add(
                UserActionSetting(
                    2131952856L,
                    getView().getString(R.string.user_settings_notifications_prefix)
                )
            )
            settingsItems.add(
                UserActionSetting(
                    2131952863L,
                    getView().getString(R.string.user_settings_video_consent_prefix)
                )
            )
            settingsItems.add(
                UserActionSetting(
                    2131952864L,
                    getView().getString(R.string.user_settings_video_playback_options)
                )
            )
        }
        // Added for every user, including when userVisible is false; setData receives the rows in
        // the order they are added here.
        settingsItems.add(
            UserActionSetting(
                2131952862L,
                getView().getString(R.string.user_settings_theme_customizations_prefix)
            )
        )

        settingsItems.apply {
            add(
                UserActionSetting(
                    2131952860L,
                    getView().getString(R.string.user_settings_privacy_policy)
                )
            )
            add(
                UserActionSetting(
                    2131952859L,
                    getView().getString(R.string.user_settings_privacy_customizations)
                )
            )
            add(
                UserActionSetting(
                    2131952861L,
                    getView().getString(R.string.user_settings_terms)
                )
            )
            add(
                UserActionSetting(
                    2131952850L,
                    getView().getString(R.string.user_settings_dsa_terms)
                )
            )
        }

        // The account deletion row, and for staff the two extra rows, come last and only when
        // userVisible is true.
        if (userVisible) {
            settingsItems.add(
                UserActionSetting(
                    2131952843L,
                    getView().getString(R.string.user_settings_delete_account_info_title)
                )
            )
            // The design system kit and staging server rows are added only for staff.
            if (currentUser.isStaff) {
                settingsItems.add(
                    UserActionSetting(
                        2131952849L,
                        getView().getString(R.string.user_settings_design_system_kit)
                    )
                )
                settingsItems.add(
                    UserActionSetting(
                        2131952832L,
                        getView().getString(R.string.user_settings_choose_staging_server)
                    )
                )
            }
        }
        return settingsItems.toList()
    }

    fun saveGenderAndYear(selectedGender: String?, selectedYear: String?) {
        // Only a true session.isExpired() and no running request let the save go ahead, the same
        // guards the deletion presenter uses.
        if (session.isExpired().not()) return
        if (isLoading()) return
        setLoading(true)
        withView { view ->
            view.showLoading()
        }
        val builder = UserProfileRequest.Builder()
        builder.withGender(selectedGender).withBirthYear(selectedYear)
        val requestBody = builder.build()
        // Success goes through userUpdateCallback to store and show the user; failure goes to
        // usCallback, which clears loading.
        userDataSource.updateUserProfile(
            requestBody as UserProfileRequest,
            userUpdateCallback(),
            usCallback()
        )
    }
}
