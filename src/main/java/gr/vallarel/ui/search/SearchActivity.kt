/*
 * Hosts the search screen and its voice-search flow. onCreate builds the analytics wrapper, reads
 * the search bar config, context and mode from intent extras, and passes them to SearchScreen
 * along with the view model and any default bottom bar state. A StartVoiceSearch action registered
 * in onConfigureScreen calls startVoiceSearch, which launches the system speech recognizer through
 * voiceSearchLauncher. The recognizer's result comes back to onVoiceResult, which feeds the first
 * recognized phrase to the view model as both the input text and the search. The voice paths use
 * searchAnalyticsLogger, so they rely on onCreate having run first.
 */
package gr.vallarel.ui.search

import activity.setThemedContent
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import bottombar.getBottomAppBarState
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.search.presentation.DefaultSearchBarConfig
import gr.vallarel.ui.search.presentation.SearchBarConfig
import javax.inject.Inject
import app.navigation.ScreenConfiguration
import navigation.SearchMode
import vallarel.sdk.action.StartVoiceSearch
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SearchContext

class SearchActivity : BaseSearchActivity() {
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var applicationLogger: EventLogger
    /**
     * Supplied by injection. When it is false, startVoiceSearch logs the search as unsupported and
     * shows a toast instead of launching the recognizer.
     */
    @Inject
    @JvmField
    var isVoiceSearchAvailable: Boolean = false

    private val viewModel: SearchViewModel by viewModels()
    /**
     * Assigned in onCreate. Every voice-search path reads it, so it must not be used before
     * onCreate runs.
     */
    private lateinit var searchAnalyticsLogger: SearchAnalyticsLogger

    /**
     * Registered as a field initializer so the launcher exists from construction, because the
     * Activity Result API requires registration before the activity starts. Every result is routed
     * to onVoiceResult.
     */
    private val voiceSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVoiceResult(result) }

    /**
     * Any result code other than OK, including a user cancel, is only logged as a cancel. A
     * missing intent, a missing results list or an empty list each logs an error, shows the same
     * toast and stops.
     */
    private fun onVoiceResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            searchAnalyticsLogger.logVoiceSearchCancel()
            return
        }

        val data = result.data ?: run {
            applicationLogger.logThrowable(Throwable("Voice search returned null intent"))
            showNoValidDataToast()
            return
        }

        val speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) ?: run {
            applicationLogger.logThrowable(Throwable("Voice search returned null data"))
            showNoValidDataToast()
            return
        }
        if (speechResults.isEmpty()) {
            applicationLogger.logThrowable(Throwable("Voice search returned empty data"))
            showNoValidDataToast()
            return
        }

        // Only the first recognized phrase is used. For example, results ["red shoes", "bed
        // shoes"] search for "red shoes".
        val spokenText = speechResults[0]
        // Short terms are reported but still searched.
        if (spokenText.length < 2) {
            applicationLogger.logThrowable(Throwable("Voice search received a term with less than 2 chars"))
        }

        searchAnalyticsLogger.logVoiceSearchPerform(spokenText)
        // Sets the phrase as the input text first, then runs the search with the same phrase.
        viewModel.onTextInput(spokenText)
        viewModel.onSearch(spokenText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchAnalyticsLogger = SearchAnalyticsLogger(analyticsLogger)

        // A missing config falls back to DefaultSearchBarConfig. Context and mode have no
        // fallback, so they reach SearchScreen as null when their extras are absent.
        val searchBarConfig = IntentCompat.getParcelableExtra(
            intent,
            "vallarel.search.bar.config",
            SearchBarConfig::class.java,
        ) ?: DefaultSearchBarConfig()
        val searchContext = IntentCompat.getParcelableExtra(
            intent,
            "vallarel.search.context",
            SearchContext::class.java,
        )
        val searchMode = IntentCompat.getSerializableExtra(
            intent,
            "vallarel.search.mode",
            SearchMode::class.java,
        )
        // routeKey comes from the base class. If there is no key, or the bar state is not a
        // DefaultBottomAppBarState, the screen receives null.
        val key: RouteKey? = routeKey
        val appBarState: BottomAppBarState? = if (key != null) key.getBottomAppBarState() else null
        val bottomAppBarState = appBarState as? DefaultBottomAppBarState

        setThemedContent {
            SearchScreen(
                config = searchBarConfig,
                context = searchContext,
                mode = searchMode,
                viewModel = viewModel,
                defaultBottomAppBarState = bottomAppBarState,
            )
        }
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        register<StartVoiceSearch> { _ ->
            startVoiceSearch()
        }
    }

    /**
     * Logs the click before launching. If no activity can handle the speech intent, the
     * ActivityNotFoundException is logged and the user sees the toast instead of a crash.
     */
    private fun startVoiceSearch() {
        if (!isVoiceSearchAvailable) {
            searchAnalyticsLogger.logVoiceSearchUnsupported()
            showNoValidDataToast()
            return
        }

        searchAnalyticsLogger.logVoiceSearchClick()

        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The language and prompt are read from string resources, so they follow the app's
            // localized resources.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, getString(R.string.voice_search_locale))
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_search_prompt_message))
        }

        try {
            voiceSearchLauncher.launch(speechIntent)
        } catch (e: ActivityNotFoundException) {
            applicationLogger.logThrowable(Throwable("Voice functionality not supported"))
            showNoValidDataToast()
        }
    }

    private fun showNoValidDataToast() {
        Toast.makeText(this, R.string.voice_search_did_not_return_any_valid_data, Toast.LENGTH_SHORT).show()
    }

    companion object
}
