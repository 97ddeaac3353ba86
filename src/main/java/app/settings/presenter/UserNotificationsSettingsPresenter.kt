/*
 * Loads a signed-in user's notification categories from the consent gateway, flattens them into
 * header and setting rows for the view, and sends single setting changes back to the gateway. Both
 * suspend methods return early while the base presenter's loading flag is set, and within this
 * class only loadData sets it. The injected hasNotificationsEnabled check shapes push-channel
 * rows: loading shows them unselected when it reports false, and a change to one is not sent but
 * handed back to the view. View calls go through withView or ifViewAttached.
 */
package app.settings.presenter

import api.NotificationConsentGateway
import app.api.ApiException
import app.api.AuthSession
import app.favorites.presenter.BaseSessionPresenter
import app.request.NotificationSettingsUseCase
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingHeaderItem
import gr.vallarel.ui.settings.presentation.SettingItem
import result.Failure
import result.Result
import result.Success

class UserNotificationsSettingsPresenter(
    private val userNotificationSettingsDataSource: NotificationConsentGateway,
    session: AuthSession,
    private val hasNotificationsEnabled: () -> Boolean,
) : BaseSessionPresenter<NotificationSettingsView>(session) {

    /**
     * Does nothing for guests or while a load is running. On failure, loading is cleared and
     * the error is shown, so later calls can run again.
     */
    suspend fun loadData() {
        // Guests get nothing: the method returns before showing loading or calling the gateway.
        if (session.isLoggedIn().not()) return
        // Prevents overlapping loads; the flag set below is cleared in both the Success and
        // Failure branches.
        if (isLoading()) return
        withView { view -> view.showLoading() }
        setLoading(true)

        // An empty builder, with no channel, enabled state or category, unlike the request built
        // in modifyNotificationSettings.
        val useCase = NotificationSettingsUseCase.Builder().build()
        val result = userNotificationSettingsDataSource.fetchNotificationCategories(useCase)
        when (result) {
            is Success -> {
                val data = mutableListOf<NotificationSettingItem>()
                val consents = result.value
                // Each category yields one header row followed by its settings, so two categories
                // with three settings each give eight rows, in gateway order.
                consents.forEach { category ->
                    data.add(
                        SettingHeaderItem(
                            title = category.title,
                            subtitle = category.subtitle,
                            baseObjectId = category.id,
                        ),
                    )
                    data.addAll(category.notificationSettings.map { settings ->
                        // push settings count as selected only while notifications are enabled
                        val isEnable = if (settings.isPushChannel) {
                            // Example: a selected push setting loads as unselected when
                            // hasNotificationsEnabled returns false, while a selected email-style
                            // non-push setting stays selected.
                            hasNotificationsEnabled() && settings.isSelected
                        } else {
                            settings.isSelected
                        }
                        return@map SettingItem(
                            name = settings.label,
                            description = settings.description,
                            channel = settings.channel,
                            category = settings.category,
                            selected = isEnable,
                            enabled = settings.isEditable,
                            baseObjectId = settings.id,
                        )
                    })
                }
                // The rows are set before showContent, and loading is cleared only after both view
                // calls.
                withView { view -> showData(data, view) }

                withView { view -> view.showContent() }
                setLoading(false)
            }

            is Failure -> {
                // Loading is cleared before the error reaches the view, so a later loadData call
                // can run again.
                setLoading(false)
                ifViewAttached { view -> showLoadError(result, view) }
            }
        }
    }

    suspend fun modifyNotificationSettings(item: SettingItem) {
        // Shares the loading flag with loadData, so changes are ignored while a load runs; this
        // method never sets the flag itself.
        if (isLoading()) return
        // A push change made while notifications are disabled is not sent; the item goes back to
        // the view through showSettingItem.
        if (item.isPushChannel() && !hasNotificationsEnabled()) {
            ifViewAttached { view -> showSettingItem(item, view) }
            return
        }

        // The request carries the item's channel and category, with its selected value as the new
        // enabled state.
        val useCase = NotificationSettingsUseCase.Builder()
            .channel(item.channel)
            .enabled(item.selected)
            .category(item.category)
            .build()

        val result = userNotificationSettingsDataSource.fetchNotificationSetting(useCase)
        when (result) {
            is Success -> {
                val settings = result.value
                val settingItem = SettingItem(
                    name = settings.label,
                    description = settings.description,
                    channel = settings.channel,
                    category = settings.category,
                    selected = settings.isSelected,
                    enabled = settings.isEditable,
                    baseObjectId = settings.id,
                )
                // The row is built from the gateway's returned setting, not the request, and
                // unlike loadData its selected value is not adjusted for the push channel.
                ifViewAttached { view -> showNotificationItem(settingItem, view) }
            }

            is Failure -> ifViewAttached { view -> showModifyError(result, view) }
        }
    }

    /**
     * Runs the action only when the injected check reports notifications enabled; otherwise
     * nothing happens.
     */
    fun whenNotificationsEnabled(action: () -> Unit) {
        if (hasNotificationsEnabled()) {
            action.invoke()
        }
    }

    private fun showData(data: List<NotificationSettingItem>, view: NotificationSettingsView) {
        view.setData(data)
    }

    private fun showLoadError(result: Result<*, *>, view: NotificationSettingsView) {
        // The failure's error is cast to ApiException before it is passed to the view.
        view.showError((result as Failure<*>).error as ApiException)
    }

    private fun showSettingItem(item: SettingItem, view: NotificationSettingsView) {
        view.showSettingItem(item)
    }

    private fun showNotificationItem(item: SettingItem, view: NotificationSettingsView) {
        view.showNotificationItem(item)
    }

    private fun showModifyError(result: Result<*, *>, view: NotificationSettingsView) {
        view.showError((result as Failure<*>).error as ApiException)
    }
}
