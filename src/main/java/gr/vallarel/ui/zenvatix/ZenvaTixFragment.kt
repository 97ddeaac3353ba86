/*
 * Shows a searchable list of servers as a Compose screen driven by ZenvaTixViewModel, hosted in a
 * fragment whose base class still receives a separately inflated layout. Input from the screen
 * goes to the view model as contract messages. State comes back through collectState into the
 * Compose state field, while failures go to showTrapError. One-off events such as a required
 * restart become a message on the parent activity.
 */
package gr.vallarel.ui.zenvatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.niobiumlabs.android.apps.vallarel.R
import presenter.StagingServersPresenter
import stagingcontract.ClearSearch
import stagingcontract.Load
import stagingcontract.Refresh
import stagingcontract.SearchQueryChanged
import stagingcontract.ServerSelected
import stagingcontract.ZenvaTixEvent
import stagingcontract.ZenvaTixState
import stagingui.ZenvaTixScreen
import theme.setThemedContent

class ZenvaTixFragment : BaseFragment<Any, StagingServersPresenter>() {

    private val viewModel: ZenvaTixViewModel by viewModels()
    private lateinit var legacyView: View
    /**
     * Compose state read by ZenvaTixScreen; assigning it recomposes the screen. Only Idle,
     * Empty and Loaded are ever stored here, so a Failure keeps the last shown list.
     */
    private var state by mutableStateOf<ZenvaTixState>(ZenvaTixState.Idle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout goes to the base class in onViewCreated; the screen itself is drawn with Compose
        legacyView = inflater.inflate(R.layout.fragment_simple_list, container, false)
        return ComposeView(requireContext()).apply {
            setThemedContent {
                ZenvaTixScreen(
                    state = state,
                    onQueryChange = { viewModel.send(SearchQueryChanged(it)) },
                    onClearQuery = { viewModel.send(ClearSearch) },
                    onServerClick = { viewModel.send(ServerSelected(it.id)) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class gets the legacy layout rather than the ComposeView returned from
        // onCreateView. This works because onCreateView runs first and has already assigned
        // legacyView, so the lateinit is set here.
        super.onViewCreated(legacyView, savedInstanceState)

        viewModel.collectState(lifecycle) {
            when (it) {
                is ZenvaTixState.Failure -> showTrapError(it.error)
                is ZenvaTixState.Empty,
                is ZenvaTixState.Loaded,
                ZenvaTixState.Idle -> state = it

            }
        }

        // Each event is handled once as it arrives and is not kept in state. The when has a single
        // branch, so any event added to ZenvaTixEvent needs a branch here.
        viewModel.collectEvents(lifecycle) {
            when (it) {
                ZenvaTixEvent.RestartRequired ->
                    parentActivity().showMessage(getString(R.string.restart_the_app_for_the_change_to_be_applied))
            }
        }

        // A null bundle means the fragment is being created for the first time, so Load is sent.
        // After recreation from saved state, Refresh is sent instead.
        viewModel.send(if (savedInstanceState == null) Load else Refresh)
    }

    override fun createPresenter(): StagingServersPresenter {
        return StagingServersPresenter()
    }
}
