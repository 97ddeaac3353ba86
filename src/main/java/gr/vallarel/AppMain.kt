/*
 * Starts the application process by running a fixed chain of setup steps in onCreate. The steps
 * cover logging, the HTTP client, Firebase, the maps renderer, night mode, network monitoring,
 * remote config, badges, device tracking, push messaging and strict-mode policies, and a final
 * injector call. It also serves as the factory for the app-wide Coil image loader.
 */
package gr.vallarel

import android.content.Context
import android.os.Build
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import coil3.gif.GifDecoder as AnimatedDecoders
import javax.inject.Provider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.niobiumlabs.android.apps.vallarel.R
import settings.AppPreferenceSettings
import settings.NightMode
import applanguage.LanguageSettings
import coil3.svg.SvgDecoder
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.PushMessageHandler
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.analytics.AnalyticsHelper
import gr.vallarel.utils.analytics.InstallReferrerHandler
import app.di2.UiInjector
import app.di2.injectorOf
import java.util.Locale
import androidx.work.WorkManager
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.PrivacyManager
import app.ui.RemoteConfig
import com.google.android.gms.maps.MapsInitializer as RendererInitializer
import app.engage.EngageManager
import deferred.DispatcherProvider
import okhttp3.OkHttp
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import timber.log.Timber as Logger
import vallarel.sdk.domain.entities.privacy.PrivacySegment
import parser.JsonParser
import api.PersonalizationApi as PersonalizationDataSource
import app.di4.BaseApplication
import interceptors.NetworkLiveData
import coil3.util.DebugLogger
import badge.BadgeListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import coil3.ImageLoader
import coil3.SingletonImageLoader as ImageLoaderHolder
import app.device.DeviceDataProvider
import app.device.DeviceTracker
import app.device.NotificationDependencies

class AppMain : BaseApplication(), ImageLoaderHolder.Factory {

    /**
     * Reading any lateinit field below before it is assigned throws
     * UninitializedPropertyAccessException. onCreate reads most of them, so each must be set
     * before the step that uses it runs.
     */
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var applicationLogger: EventLogger
    lateinit var installReferrerHandler: InstallReferrerHandler
    lateinit var activityHandler: ActivityHandler
    lateinit var broadcastManager: BroadcastManager
    lateinit var badgeManager: BadgeListener
    lateinit var workManager: WorkManager
    lateinit var remoteConfig: RemoteConfig
    @JvmField
    var voiceSearchSupported: Boolean = false
    lateinit var connectionLiveData: NetworkLiveData
    lateinit var privacyManager: PrivacyManager
    lateinit var appPreferenceSettings: AppPreferenceSettings
    lateinit var deviceDataProvider: DeviceDataProvider
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator
    lateinit var sharedPreferencesProvider: Provider<VallarelPreferences>
    lateinit var personalizationDataSourceProvider: Provider<PersonalizationDataSource>
    lateinit var crmRemoteConfigParser: JsonParser

    /**
     * super.onCreate() runs first. initFirebase must precede initNotifications, because
     * FirebaseMessaging needs an initialized FirebaseApp.
     */
    override fun onCreate() {
        super.onCreate()
        initLogging()
        initOkHttp()
        initFirebase()
        initRenderer()
        applyNightMode()
        startConnectionMonitoring()
        fetchRemoteConfig()
        trackAppStart()
        registerLifecycleObserver()
        initDeviceDataSync()
        initNotifications()
        enableStrictThreadPolicy()
        enableStrictVmPolicy()
        logLocale()
        checkVoiceSearchSupport()
        configureComponent()
    }

    private fun initLogging() {
        if (isDebugMode()) {
            // Planting a DebugTree makes Timber calls print to logcat; with no tree planted they
            // are dropped.
            Logger.plant(Logger.DebugTree())
        }
    }

    private fun initOkHttp() {
        OkHttp.initialize(this)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // privacyManager is read here, so it must already be assigned when this step runs.
        AnalyticsHelper.init(firebaseAnalytics, privacyManager)
    }

    private fun initRenderer() {
        if (isDebugMode()) {
            // in debug mode always use the LATEST renderer with no logging
            RendererInitializer.initialize(applicationContext, RendererInitializer.Renderer.LATEST, null)
            return
        }

        // The callback receives the renderer actually chosen, which can differ from the requested
        // LATEST. Anything other than LATEST is logged as "legacy".
        RendererInitializer.initialize(applicationContext, RendererInitializer.Renderer.LATEST) { renderer ->
            when (renderer) {
                RendererInitializer.Renderer.LATEST -> applicationLogger.logMessage("latest")
                else -> applicationLogger.logMessage("legacy")
            }
        }
    }

    private fun applyNightMode() {
        val nightMode = appPreferenceSettings.nightMode
        // Sets the mode process-wide, so activities created afterwards use it.
        AppCompatDelegate.setDefaultNightMode(nightMode.mode)

        if (!isDebugMode()) {
            logThemeMode(nightMode)
        }
    }

    private fun logThemeMode(currentNightMode: NightMode) {
        // Maps AppCompat mode constants to analytics labels. For example, MODE_NIGHT_YES gives
        // "dark", and any unrecognised value falls back to "light".
        val mode = when (currentNightMode.mode) {
            AppCompatDelegate.MODE_NIGHT_NO -> "light"
            AppCompatDelegate.MODE_NIGHT_YES -> "dark"
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> "follow_battery"
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "follow_system"
            else -> "light"
        }
        analyticsLogger.setUserProperty(
            "themeMode",
            mode
        )
    }

    private fun logLocale() {
        applicationLogger.logError(Locale.getDefault().toString())
    }

    private fun checkVoiceSearchSupport() {
        // Returns early when supported, so the error and the "search/voice/unsupported" event are
        // sent only while the flag is false.
        if (voiceSearchSupported) return

        applicationLogger.logThrowable(RuntimeException("Voice search not supported"))
        analyticsLogger.logEvent("search", "search/voice/unsupported", "")
    }

    private fun configureComponent() {
        // The first call to getComponent triggers the lazy creation of the injector.
        getComponent().injectProvider(LanguageSettings.obtain())
    }

    private fun startConnectionMonitoring() {
        connectionLiveData.refresh()
    }

    private fun initNotifications() {
        val pushOptIn = privacyManager.isEnabled(PrivacySegment.Permission.TARGETING)
        // Falls back to 0 when no "version_code" is stored, and that value is what
        // reportInstallOrUpdate receives.
        val prevVersionCode = sharedPreferencesProvider.get().getInt("version_code", 0)

        //Forward FCM token to engage module
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Runs asynchronously when the token fetch completes, possibly after
                // EngageManager.initialize below. A failed fetch forwards nothing.
                EngageManager.registerPushToken(task.result!!, this@AppMain)
            }
        }

        //Initialize engage module
        EngageManager.initialize(
            this, R.drawable.ic_notification,
            remoteConfig, crmRemoteConfigParser
        )

        //Update push opt-in status
        EngageManager.setPushOptIn(pushOptIn, this)

        //Track install or update events
        EngageManager.reportInstallOrUpdate(prevVersionCode, this)

        //Register push listener
        EngageManager.registerPushListener(
            PushMessageHandler(
                dataSource = personalizationDataSourceProvider.get(),
                logger = applicationLogger,
                threadExecutor = DispatcherProvider.dispatcher(),
            )
        )
    }

    private fun initDeviceDataSync() {
        // Positional arguments may follow named ones here only because applicationLogger and
        // workManager sit in the constructor's fourth and fifth parameter positions.
        val notificationDependencies = NotificationDependencies(
            context = this,
            deviceDataProvider = deviceDataProvider,
            terminateWorkersOnShutdown = true,
            applicationLogger,
            workManager
        )
        startDeviceTracking()
        notificationDependencies.initialize()
    }

    /**
     * Observing ProcessLifecycleOwner gives the coordinator the lifecycle of the whole app
     * process, not that of a single activity.
     */
    private fun registerLifecycleObserver() {
        //Register lifecycle listener for app
        ProcessLifecycleOwner.get().lifecycle.addObserver(accountBadgeUpdateCoordinator)
    }

    private fun enableStrictThreadPolicy() {
        // Both strict-mode policies are installed only in debug mode; penaltyLog reports
        // violations to logcat without crashing.
        if (!isDebugMode()) return

        val threadPolicy = StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .build()
        StrictMode.setThreadPolicy(threadPolicy)
    }

    private fun startDeviceTracking() {
        //Start tracker for device data
        val tracker = DeviceTracker(
            context = this,
            broadcastManager = broadcastManager,
            eventLogger = applicationLogger
        )
        tracker.start()
    }

    private fun enableStrictVmPolicy() {
        if (!isDebugMode()) return

        val vmPolicy = StrictMode.VmPolicy.Builder()
            .detectAll()
            .penaltyLog()
        // detectUnsafeIntentLaunch exists only from API 31 (S), so the version check avoids
        // calling it on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) vmPolicy.detectUnsafeIntentLaunch()

        StrictMode.setVmPolicy(vmPolicy.build())
    }

    /**
     * Reports one badge update, tagged "app_start", on each process start.
     */
    private fun trackAppStart() {
        //Badge app start event
        badgeManager.onBadgeUpdated(1, "app_start")
    }

    private fun fetchRemoteConfig() {
        remoteConfig.fetch()
    }

    /**
     * Coil calls this factory when the singleton ImageLoader is first requested, not during
     * onCreate. Network loads go through OkHttp.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                add(OkHttpNetworkFetcherFactory())
                // SVG and GIF decoders are registered only below API 28 (P). For example, on API
                // 27 both are added, and on API 28 or later neither is.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    add(SvgDecoder.Factory())
                    add(AnimatedDecoders.Factory())
                }
            }
            .also { builder ->
                if (isDebugMode()) builder.logger(DebugLogger())
            }
            .build()
    }

    private fun getComponent(): UiInjector {
        return componentLazy.value
    }

    /**
     * lazy is synchronized by default, so injectorOf() runs at most once even if several threads
     * access it.
     */
    private val componentLazy = lazy { injectorOf() }

    private fun isDebugMode() = false

    companion object
}
