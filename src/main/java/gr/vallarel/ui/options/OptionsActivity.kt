/*
 * Shows a Compose options screen inside a NavHost and connects it to OptionsViewModel. The terms
 * from the launching intent become the start route, and user events are sent to the view model as
 * OptionsAction values. Screen states from the view model go into one MutableState that the screen
 * reads. Side effects push further option routes, go back, show a snackbar, dispatch a route, or
 * finish with a result. Web-view routes are launched for a result, and any Action returned under
 * "key_command" is sent back to the view model as RunAction.
 */
package gr.vallarel.ui.options

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.android.extensions.registerContract
import androidx.compose.foundation.layout.systemBarsPadding
import ui.options.mvi.OptionsAction
import ui.options.mvi.OptionsEffect
import ui.options.mvi.OptionsState
import ui.options.mvi.OptionsViewModel
import navigation.dispatch
import options.Options as OptionsArgs
import options.fromTerms
import options.toTerms
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey
import theme.AppTheme
import theme.ThemeTokens
import app.ui.ContractLauncher
import app.ui.SnackbarUtils

class OptionsActivity : OptionsActivityBase() {

    private val viewModel by viewModels<OptionsViewModel>()
    private lateinit var navController: NavHostController
    private lateinit var resultLauncherFacade: ContractLauncher<Intent, ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created outside composition so the state collector below can write to it. Every
        // composition reads the same instance, starting from LoadingOptions.
        val optionsState = mutableStateOf<OptionsState>(OptionsState.LoadingOptions)

        // A missing extra gives null terms, which fromTerms still receives. Elements that are not
        // Term are dropped by mapNotNull.
        val arrayTerms = IntentCompat.getParcelableArrayExtra(this.intent, TERMS, Term::class.java)
        val terms = arrayTerms?.mapNotNull { it as? Term }?.toList()
        val args = fromTerms(terms)

        setContent { buildRootContent(args, optionsState) }
        // Each emitted state replaces the value, and OptionsScreen recomposes with it.
        viewModel.collectScreenStates(lifecycle) { optionsState.value = it }
        viewModel.collectSideEffects(lifecycle) { effect ->
            when (effect) {
                is OptionsEffect.NavigateToRoute -> handleRouteInternal(effect.routeKey)
                is OptionsEffect.CloseOptions -> finishWithResult(effect.message?.value, effect.nextAction)
                is OptionsEffect.ShowError -> showSnackbar(effect.message)
                is OptionsEffect.NavigateToOptions -> navController.navigate(fromTerms(effect.terms))
                OptionsEffect.GoBack -> navigateBackOrFinish()
            }
        }

        resultLauncherFacade = activityResultRegistry.registerContract(
            this.lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    /**
     * Only RESULT_OK with an Action stored under "key_command" reaches the view model. Cancelled
     * results and missing extras are ignored.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let { extras ->
                BundleCompat.getParcelable(extras, "key_command", Action::class.java)
            }?.let {
                viewModel.handle(OptionsAction.RunAction(it))
            }
        }
    }

    /**
     * popBackStack returns false when there is no entry to pop, so going back from the first
     * options route closes the activity.
     */
    private fun navigateBackOrFinish() {
        if (!navController.popBackStack()) {
            finish()
        }
    }

    /**
     * The result always sets "key_refresh" to true. The message is wrapped in NonBlankString only
     * when it is non-null, and the Action goes under "key_command", the key handleResult reads.
     */
    private fun finishWithResult(message: String?, nextAction: Action?) {
        val returnIntent = Intent().apply {
            val extras: Bundle = bundleOf(
                "key_refresh" to true,
                MESSAGE to message?.let { NonBlankString(it) },
                "key_command" to nextAction,
            )

            putExtras(extras)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Only GoToWebView is launched through the result launcher, so its result comes back through
     * handleResult. Other routes are dispatched without a result callback.
     */
    private fun handleRouteInternal(routeKey: RouteKey) {
        if (routeKey is GoToWebView) {
            dispatch(this, agent, routeKey) { intent ->
                resultLauncherFacade.launch(intent) { result -> handleResult(result) }
            }
        } else
            dispatch(this, agent, routeKey)
    }

    private fun showSnackbar(message: String) {
        val view: View = window.decorView
        SnackbarUtils.showSnackbar(view, message)
    }

    @Composable
    private fun buildRootContent(
        args: OptionsArgs,
        optionsState: MutableState<OptionsState>
    ) {
        // Assigned during composition; the NavigateToOptions and GoBack effects depend on this
        // controller.
        navController = rememberNavController()
        navController.enableOnBackPressed(true)
        AppTheme {
            buildScaffoldContent(args, optionsState)
        }
    }

    @Composable
    private fun buildScaffoldContent(
        args: OptionsArgs,
        optionsState: MutableState<OptionsState>
    ) {
        val paddingModifier = Modifier.background(ThemeTokens.current.colors.background.primary).systemBarsPadding()
        // The start route is the args built from the intent terms. Each NavigateToOptions effect
        // pushes another OptionsArgs entry on top.
        NavHost(
            navController = navController,
            startDestination = args,
            modifier = paddingModifier,
            builder = { buildNavGraph(optionsState) }
        )
    }

    private fun NavGraphBuilder.buildNavGraph(
        optionsState: MutableState<OptionsState>
    ) {
        // Every entry uses OptionsArgs and the same shared optionsState, so a pushed screen shows
        // whatever state the view model emits last.
        composable<OptionsArgs> { backStackEntry -> buildOptionsScreen(optionsState, backStackEntry) }
    }

    @Composable
    private fun buildOptionsScreen(
        optionsState: MutableState<OptionsState>,
        backStackEntry: NavBackStackEntry
    ) {
        OptionsScreen(
            state = optionsState.value,
            navigateBack = { viewModel.handle(OptionsAction.Idle) },
            markSelected = { index -> viewModel.handle(OptionsAction.OptionSelected(index)) },
            applySelection = { viewModel.handle(OptionsAction.CurrentOptions) },
            reloadOptions = { terms -> viewModel.handle(OptionsAction.RetryOptions(terms)) },
            dismissMessage = { viewModel.handle(OptionsAction.ClearSelection) }
        )

        // Keyed on the entry, so LoadOptions runs once for each back stack entry. The entry's
        // route is turned back into terms for the view model.
        LaunchedEffect(backStackEntry) {
            viewModel.handle(OptionsAction.LoadOptions(backStackEntry.toRoute<OptionsArgs>().toTerms()))
        }
    }

    companion object {
        /**
         * Extra keys take the class simple name as a prefix; callers read them through MESSAGE and
         * TERMS.
         */
        private val messageExtraKey = OptionsActivity::class.java.simpleName + ".MESSAGE"
        private val termsExtraKey = OptionsActivity::class.java.simpleName + ".TERMS"

        val MESSAGE: String
            get() = messageExtraKey
        val TERMS get() = termsExtraKey
    }
}
