/*
 * Loads privacy segments from the API, marks each one selected from the privacy manager's current
 * state, and shows them on the attached view. Saving stores the chosen permissions in the manager
 * before PrivacySaveComponent sends them, tagged with the entry point given at construction. The
 * targeting flag is then refreshed. PresenterFactory holds the shared dependencies and builds one
 * presenter per entry point.
 */
package app.privacy.presenter

import api.PrivacyApi
import app.api.ApiException
import app.request.BaseRequest
import app.request.PrivacyConsentUseCase
import app.ui.PrivacyManager
import app.domain.util.onFailure
import app.domain.util.onSuccess
import presenter.BasePresenter
import result.Result
import vallarel.sdk.domain.entities.privacy.PrivacySegment

class PrivacyPresenter(
    private val privacyDataSource: PrivacyApi,
    private val privacyManager: PrivacyManager,
    private val savePermissionsComponent: PrivacySaveComponent,
    private val updateSource: PrivacyConsentUseCase.PrivacyEntryPoint
) : BasePresenter<PrivacyView>() {

    suspend fun fetchSegments(): Result<List<PrivacySegment>, ApiException> {
        return privacyDataSource.getPrivacySegments(BaseRequest.BaseBuilder.newBuilder().build())
    }

    suspend fun loadData() {
        // Returns without fetching while the presenter reports a load in progress.
        if (isLoading()) return

        onRequestStart()

        val response = fetchSegments()

        // The flag is cleared before the result is examined, so it is reset on both success and
        // failure.
        setLoading(false)
        response.onSuccess { data ->
            showData(data)
        }.onFailure { error ->
            ifViewAttached { v -> v.showError(error) }
        }
    }

    private fun showData(data: List<PrivacySegment>) {
        ifViewAttached { view ->
            view.setData(applyGrantedStates(data))
            view.showContent()
        }
    }

    suspend fun savePermissions(permissions: List<PrivacySegment.Permission>) {
        ifViewAttached { view ->
            view.showLoading()
        }
        // The manager is updated before the request is sent.
        privacyManager.setEnabledPermissions(permissions)

        setLoading(true)
        savePermissionsComponent.savePermissions(permissions, updateSource, onSuccess = {
            ifViewAttached { view ->
                view.onPermissionsSaved()
            }
        }, onFailure = { error ->
            ifViewAttached { view ->
                view.showError(error)
            }
        })
        // savePermissions is awaited, so whichever callback it invokes has already reached the
        // view by this point.
        setLoading(false)

        // The manager already holds the new list here, so the flag shows whether TARGETING was
        // among the saved permissions.
        refreshTargeting()
    }

    private fun refreshTargeting() {
        ifViewAttached { view ->
            view.setTargetingGranted(privacyManager.isEnabled(PrivacySegment.Permission.TARGETING))
        }
    }

    // Updates each segment in place with the state the privacy manager holds for its permission.
    fun applyGrantedStates(data: List<PrivacySegment>): List<PrivacySegment> = data.map {
        // The returned list is new, but it holds the same segment objects, so the caller's list
        // sees the change too.
        it.isSelected = privacyManager.isEnabled(it.permission)
        it
    }

    class PresenterFactory(
        private val privacyDataSource: PrivacyApi,
        private val privacyManager: PrivacyManager,
        private val savePermissionsComponent: PrivacySaveComponent
    ) {
        /**
         * Only the entry point differs between presenters; the other dependencies are shared by
         * every presenter this factory creates.
         */
        fun create(source: PrivacyConsentUseCase.PrivacyEntryPoint): PrivacyPresenter =
            PrivacyPresenter(privacyDataSource, privacyManager, savePermissionsComponent, source)
    }
}
