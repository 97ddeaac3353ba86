package app.region2

import android.content.Context
import android.telephony.TelephonyManager
import app.api.ApiException
import result.Result
import app.ui.EventLogger
import gr.vallarel.ui.region.RegionRepository
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.domain.entities.region.RegionInfo

/** Class encapsulating the logic for getting, setting and fetching the configured region. */
class RegionManager(
  private val context: Context,
  private val repository: RegionRepository,
  private val preferenceStore: PreferenceStore,
  private val applicationLogger: EventLogger
) {
  private val networkCountry: String
    get() {
      val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // An empty country ISO is logged but still returned as "", so callers can receive an empty
      // region code.
      return telephonyManager.networkCountryIso.uppercase().ifEmpty {
        applicationLogger.logThrowable(IllegalStateException("Network country ISO is null or empty"))
        ""
      }
    }

  /**
   * Saves the network country as the region.
   */
  private suspend fun refreshRegion() {
    val networkCountry = networkCountry
    // Stores whatever the network reports, including "" when the country is unavailable.
    repository.saveRegion(networkCountry)
  }

  /** Fetches the region info for the network country. */
  suspend fun getRegionInfo(): Result<RegionInfo, ApiException> {
    // Reads the current network country on every call, not the saved or selected region.
    val networkCountry = networkCountry
    return repository.fetchRegionInfo(networkCountry)
  }

  /** Checks whether this is first opening of the app */
  fun isFirstOpen(): Boolean {
    // Only the key's presence matters: the first launch is any launch before markFirstOpen() has
    // stored it.
    return !preferenceStore.contains("app.is.first.open")
  }

  /** Marks the first opening of the app */
  fun markFirstOpen() {
    preferenceStore.putBoolean("app.is.first.open", true)
  }

  /**
   * Saves the network country as the region if no region is selected yet.
   */
  suspend fun ensureRegion() {
    // Never overwrites a region that has already been selected.
    if (!repository.isRegionSelected) {

      refreshRegion()
    }
  }

  fun setRegion(region: String) {
    repository.selectRegion(region)
  }
}
