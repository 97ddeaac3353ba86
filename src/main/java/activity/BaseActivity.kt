/*
 * Base activity that applies the locale from LanguageSettings when its context is attached and
 * turns on edge-to-edge system bars. In onCreate it builds an action dispatcher from an injected
 * factory, registers GoBack and any subclass handlers on it, and exposes it for executeInAgent.
 * routeKey lazily rebuilds a RouteKey and its extras from the launching intent. The locale
 * recorded at attach time is checked again in onResume, and the activity is recreated when the
 * language differs. agent must not be read before onCreate assigns it.
 */
package activity

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.navigation.ScreenConfiguration
import app.navigation.dispatch
import app.navigation.configureScreen
import applanguage.LanguageSettings
import java.util.Locale
import javax.inject.Inject
import vallarel.sdk.action.Action
import vallarel.sdk.router.GoBack
import vallarel.sdk.router.RouteKey

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Written in attachBaseContext and read only by isLocaleChanged.
     */
    private var appliedLocale: Locale? = null

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var agent: ActionDispatcher
        private set

    val routeKey: RouteKey? by lazy { buildRouteKey() }

    private fun isLocaleChanged(): Boolean {
        val currentLocale = LanguageSettings.obtain().dataSource.locale
        // Only the language is compared, so a change from en-US to en-GB returns false. A null
        // appliedLocale always returns true.
        return currentLocale.language != appliedLocale?.language
    }

    protected fun executeInAgent(
        action: Action,
        navigate: (Intent) -> Unit = ::launchIntent
    ) {
        // The navigate callback defaults to startActivity, and callers may pass another one, for
        // example to launch an intent for a result.
        dispatch(agent, action, navigate)
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Subclass hook that runs on the same configuration right after the GoBack handler is
     * registered.
     */
    open protected fun ScreenConfiguration.onConfigureScreen() {}

    private fun configureScreen(configuration: ScreenConfiguration) {

        configuration.register<GoBack> {
            onBackPressedDispatcher.onBackPressed()
        }
        configuration.onConfigureScreen()
    }

    private fun buildRouteKey(): RouteKey? {
        val intent = intent
        // Without a "current_action" extra no other extra is read and routeKey stays null.
        val bean = IntentCompat.getParcelableExtra(intent, "current_action", RouteKey::class.java) ?: return null
        // "nxt_action_cls" names the Action class used to read "next_action". Class.forName or
        // asSubclass throws if that name is unknown or is not an Action.
        intent.getStringExtra("nxt_action_cls")?.let { clsName ->
            val parentBean =
                IntentCompat.getParcelableExtra(intent, "next_action", Class.forName(clsName).asSubclass(Action::class.java))
            bean.parent = parentBean
        }

        val allKeys = intent.getStringExtra("all_keys")
        if (allKeys.isNullOrEmpty()) return bean

        // "all_keys" is a comma-separated list. For "a,b" it reads the class name from "a_cls" and
        // then the extra "a", and the same for b. A key with no class name or no value is skipped.
        allKeys.split(",").forEach { key ->
            val extra = intent.getStringExtra(key + "_cls") ?: return@forEach
            val clazz = Class.forName(extra).asSubclass(Parcelable::class.java)
            val parcelable = IntentCompat.getParcelableExtra(intent, key, clazz) ?: return@forEach
            bean.putExtra(key, parcelable)
        }
        return bean
    }


    override fun attachBaseContext(newBase: Context?) {
        val config = LanguageSettings.obtain().dataSource
        val override = Configuration(newBase?.resources?.configuration)
        override.setLocale(config.locale)
        appliedLocale = config.locale

        // A null newBase passes null on to super.
        val baseContext = newBase?.createConfigurationContext(override)
        super.attachBaseContext(baseContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
            )
        )
        // isNavigationBarContrastEnforced exists only from API 29. Turning it off keeps the
        // transparent navigation bar free of a system scrim.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false
        }

        // enableEdgeToEdge is applied before super.onCreate.
        super.onCreate(savedInstanceState)

        // agentFactory must already be injected at this point, or the lateinit read throws.
        agent = agentFactory.createDispatcher()

        agent.configureScreen {
            configureScreen(this)
        }
    }

    override fun onResume() {
        super.onResume()

        if (isLocaleChanged()) {
            // recreate runs attachBaseContext again, which applies the new locale.
            recreate()
        }
    }
}
