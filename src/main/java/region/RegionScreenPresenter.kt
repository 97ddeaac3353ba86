/*
 * Runs a region-selection screen. loadData asks the region manager for the current region and
 * tells the view to show that region, a not-found state or the load error.
 * submitRegionAndPersonalization stores the chosen country code and refreshes application
 * configuration through the fetcher, which is built from the local and remote config sources. It
 * then saves a personalization whose location is that country, with international type. Only a
 * successful save marks first open and sends the view back. A failed save is shown as a submit
 * error. confirmRegion marks first open and navigates back without saving anything.
 */
package region

import api.ConfigApi
import api.ConfigurationStore
import api.PersonalizationApi
import app.api.ApiException
import app.domain.util.onFailure
import presenter.BasePresenter
import app.region2.RegionManager
import app.request.ApplicationConfigurationFetcher
import result.Failure
import result.Success
import app.ui.EventLogger
import vallarel.sdk.domain.entities.map.CountryCode
import vallarel.sdk.domain.entities.map.Location
import vallarel.sdk.domain.entities.personalization.Personalization
import vallarel.sdk.domain.entities.region.RegionInfo

class RegionScreenPresenter(
    applicationConfigurationLocalDataSource: ConfigurationStore,
    applicationConfigurationRemoteDataSource: ConfigApi,
    applicationLogger: EventLogger,
    private val personalizationDataSource: PersonalizationApi,
    private val regionManager: RegionManager
) : BasePresenter<RegionScreenView>() {
    /**
     * Errors from this fetcher reach only the event logger, through doOnError, and are never
     * passed to the view.
     */
    private val regionLoader = ApplicationConfigurationFetcher(
        applicationConfigurationLocalDataSource,
        applicationConfigurationRemoteDataSource,
        doOnError = { error -> logError(applicationLogger, error) }
    )

    suspend fun loadData() {
        withView { it.showLoading() }
        val regionResult = regionManager.getRegionInfo()

        // A null region inside a Success is shown as not found. A result that is neither Success
        // nor Failure leaves only the loading state.
        if (regionResult is Success) {
            val regionInfo = regionResult.value
            if (regionInfo == null) {
                onceViewAttached { it.showRegionNotFound() }
            } else {
                onceViewAttached { it.showRegion(regionInfo) }
            }
        } else if (regionResult is Failure) {
            onceViewAttached { it.showLoadError(regionResult.error) }
        }
    }

    fun confirmRegion() {
        regionManager.markFirstOpen()
        onceViewAttached { it.navigateBack() }
    }

    suspend fun submitRegionAndPersonalization(countryCode: String) {
        regionManager.setRegion(countryCode)
        regionLoader.fetchAndSave()

        val location = Location(
            countryCode = CountryCode(countryCode),
            type = Location.AddressType.INTERNATIONAL
        )
        val personalization = Personalization(location = location)
        val saveResult = personalizationDataSource.updatePersonalization(personalization)

        // Loading and then content are shown whatever the save outcome, before navigating back or
        // showing the error.
        onceViewAttached {
            it.showLoading()
            it.showContent()
        }

        if (saveResult is Success) {
            regionManager.markFirstOpen()
            onceViewAttached { it.navigateBack() }
        }
        saveResult
            .onFailure { exception -> onceViewAttached { it.showSubmitError(exception) } }
    }

    private fun logError(applicationLogger: EventLogger, error: ApiException) {
        applicationLogger.logThrowable(error)
    }

    private fun RegionScreenView.showRegion(regionInfo: RegionInfo) {
        setData(regionInfo)
    }

    private fun RegionScreenView.showLoadError(error: ApiException) {
        showError(error)
    }

    private fun RegionScreenView.showSubmitError(exception: ApiException) {
        showError(exception)
    }
}
