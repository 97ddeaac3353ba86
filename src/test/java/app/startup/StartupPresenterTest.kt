/*
 * Runs StartupPresenter.startWith under Robolectric against preference-backed stores and region
 * handling. The view records its calls, and a ConfigApi answers a preset result. The preferences,
 * configuration store and region manager share one VallarelPreferences, so what the presenter
 * saves can be read back. The tests cover a first open, a later open whose configuration fetch
 * fails, and a deep link that needs sign-in and opens once the login is cancelled.
 */
package app.startup

import android.content.Context
import android.telephony.TelephonyManager
import api.ActionFetchApi
import api.ConfigApi
import api.RegionApi
import app.api.ApiException
import app.api.AuthSession
import app.api.Base64Encoder
import app.api.SessionStorage
import app.api.SessionValidator
import app.config.ApplicationConfiguration
import app.region.PreferenceRegionStore
import app.region2.RegionManager
import app.ui.EventLogger
import gr.vallarel.ui.region.SkzRegionRepository
import gr.vallarel.utils.VallarelPreferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Failure
import result.Result
import result.Success
import storage.PreferencesConfigurationStore
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToHome
import vallarel.sdk.router.GoToRegion
import vallarel.sdk.router.GoToUrl

@RunWith(RobolectricTestRunner::class)
class StartupPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = VallarelPreferences(context)
    private val configurationStore = PreferencesConfigurationStore(preferences)
    private val loggedErrors = mutableListOf<Any?>()
    /**
     * Records the first argument of each logThrowable call; every other method does nothing and
     * answers null.
     */
    private val eventLogger = proxy<EventLogger> { name, args -> if (name == "logThrowable") loggedErrors += args[0] }
    /**
     * Region lookups go to AnsweringRegionApi, and results are stored in the shared preferences.
     */
    private val regionRepository = SkzRegionRepository(AnsweringRegionApi, PreferenceRegionStore(preferences), eventLogger)
    private val regionManager = RegionManager(context, regionRepository, preferences, eventLogger)
    private val navigated = mutableListOf<Action>()
    private var loginRequested = false

    /**
     * Reports a signed-out user and a root task, and only records navigation and login requests.
     */
    private val view = object : StartupView {
        override fun navigateTo(action: Action, removeTask: Boolean) { navigated += action }
        override fun isLoggedIn() = false
        override fun requireLogin() { loginRequested = true }
        override fun isTaskRoot() = true
    }

    /**
     * ConfigApi always answers configuration, and actions defaults to a proxy that answers null to
     * every call.
     */
    private fun presenter(
        configuration: Result<ApplicationConfiguration, ApiException>,
        actions: ActionFetchApi = proxy { _, _ -> },
    ) = StartupPresenter(
        view,
        actions,
        preferences,
        AuthSession(
            SessionStorage(context.getSharedPreferences("session", Context.MODE_PRIVATE)),
            SessionValidator("client", "secret", Base64Encoder())
        ),
        proxy { _, _ -> },
        proxy { _, _ -> },
        eventLogger,
        configurationStore,
        object : ConfigApi {
            override suspend fun fetchConfiguration() = configuration
        },
        regionManager
    )

    @Test
    fun firstOpenStoresTheFetchedConfigurationAndOpensTheRegionScreen() = runBlocking {
        val pounds = Currency(2, "£", "Pound", "GBP", true, ".", ",")

        // No markFirstOpen call comes before, so this start counts as the first open.
        presenter(Success(ApplicationConfiguration(pounds, null))).startWith(null, null)

        assertEquals(listOf<Action>(GoToRegion), navigated)
        // Read through a new store over the same preferences, which shows the currency was written
        // to preferences.
        assertEquals(pounds, PreferencesConfigurationStore(preferences).applicationConfiguration.currency)
    }

    @Test
    fun laterStartSavesTheNetworkCountryAndGoesHomeWhenTheConfigurationFails() = runBlocking {
        // Marks the first open as done, so startWith takes the later-start path.
        regionManager.markFirstOpen()
        // The shadow TelephonyManager reports "gr", which is expected to be saved upper-cased as
        // the region.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gr")
        val failure = ApiException.resourceNotFound()

        presenter(Failure(failure)).startWith("", null)

        assertTrue((navigated.single() as GoToHome).isColdOpening)
        assertEquals("GR", regionRepository.region)
        assertEquals(listOf<Any?>(failure), loggedErrors)
        assertEquals(Currency.euro, configurationStore.applicationConfiguration.currency)
    }

    @Test
    fun deepLinkToASignedInScreenWaitsForTheLoginAndACancelledLoginOpensTheLink() = runBlocking {
        val link = "https://www.shop.example/cart"
        // Captured so the test can check which source the presenter passed with the link.
        var source: ActionFetchApi.ActionSource? = null
        val actions = object : ActionFetchApi {
            override suspend fun fetchAction(url: WebUrl, urlSource: ActionFetchApi.ActionSource): Result<Action, ApiException> {
                source = urlSource
                return Success(GoToCart())
            }
        }
        val presenter = presenter(Success(ApplicationConfiguration(Currency.euro, null)), actions)

        // Signed out, with a link that fetches GoToCart, so login is requested and nothing opens
        // yet.
        presenter.startWith(link, "  ")

        assertTrue(loginRequested)
        // The blank second argument is expected to give a Deeplink source holding null.
        assertEquals(ActionFetchApi.ActionSource.Deeplink(null), source)
        assertTrue(navigated.isEmpty())
        // After the cancelled login the pending url opens as a plain GoToUrl, and the pending
        // action adds no further navigation.
        presenter.navigatePendingUrl()
        presenter.navigatePendingAction()
        assertEquals(listOf<Action>(GoToUrl(link)), navigated)
    }

    /** The server knows every region that it is asked about. */
    private object AnsweringRegionApi : RegionApi {
        /**
         * Region info always fails with resourceNotFound, while the name lookup answers the code
         * it was given.
         */
        override suspend fun getRegionInfo(region: String) = Failure(ApiException.resourceNotFound())
        override suspend fun getRegionName(region: String) = Success(region)
    }

    /**
     * Passes the method name and arguments to call, with an empty array when there are none, and
     * returns null from every method.
     */
    private inline fun <reified T> proxy(crossinline call: (String, Array<Any?>) -> Unit): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            call(method.name, args ?: emptyArray())
            null
        } as T
}
