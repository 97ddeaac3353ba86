/*
 * Shows a full-screen video upload consent view. onCreateView inflates the layout. onViewCreated
 * then builds the action dispatcher, sets the title on the settings view model and binds the
 * consent view, whose navigation actions go through that dispatcher. agentFactory and
 * userDataSource must be assigned before the view is created.
 */
package dalsatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.navigation.dispatch
import app.ui.binding.VideoUploadConsentBinding
import api.UserApi
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.settings.SettingsScreenViewModel
import mvp.MvpView
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.action.Action
import viewmodel.MarketplaceProductViewModel

class ConsentFragment : BaseConsentFragment<MvpView, MarketplaceProductViewModel>() {

    private lateinit var binding: VideoUploadConsentBinding
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Scoped to the hosting activity, so the title set here is shared with anything else using
     * that activity's view model.
     */
    private val settingsViewModel: SettingsScreenViewModel by activityViewModels()
    private lateinit var agent: ActionDispatcher
    lateinit var userDataSource: UserApi

    @Suppress("EmptyFunctionBlock")
    override fun createPresenter(): MarketplaceProductViewModel {
        return MarketplaceProductViewModel()
    }

    /**
     * Reads agent only when invoked, so actions must not arrive before onViewCreated has assigned
     * it.
     */
    private val onActionClick: (Action) -> Unit = { action ->
        dispatch(agent, action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoUploadConsentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before bind so that onActionClick never reaches an uninitialised dispatcher.
        agent = agentFactory.createDispatcher()
        settingsViewModel.setTitle(resources.getString(R.string.user_settings_video_consent_prefix))
        // FULL selects the full-screen variant, and selection changes are dropped by the empty
        // lambda.
        binding.consentView.bind(
            lifecycle = lifecycle,
            viewType = ConsentSource.FULL,
            userDataSource = userDataSource,
            navigate = onActionClick,
            updateConsentSelection = { },
        )
    }

    companion object FACTORY {
        /**
         * Takes no arguments, so the lateinit fields still need assigning after construction.
         */
        fun newInstance(): Fragment {
            return ConsentFragment()
        }
    }
}
