package gr.vallarel.ui.home

import app.home.adapters.SectionListAdapter
import app.addtocart.AddToCartSideEffect
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import app.home.presenter.HomePresenter
import sdk.SKError
import sections.ContentSectionAdapterEvent
import vallarel.sdk.action.Action

class HomeFragment : ASZTabFragment<HomePresenter, Feed, HomeLoadingHint>() {

    override val binding by lazyViewBinding(FragmentHomeBinding::bind)

    override val stateViewModel: AsyncStateViewModel<Feed, HomeLoadingHint> by activityViewModels()

    /**
     * Scoped to the activity, so cart results posted here reach every fragment of the same
     * activity, not only this tab.
     */
    private val asyncViewModel by activityViewModels<AsyncViewModel<MyCartState>>()

    private val cartViewModel by activityViewModels<CartViewModel>()

    /**
     * Scoped to this fragment, unlike the shared view models above, so it is recreated with the
     * fragment.
     */
    private val followPresenter by viewModels<FollowPresenter>()

    override fun createRecyclerViewAdapter() = sectionsAdapter(requireContext(), layoutInflater, ::SectionListAdapter) {
        onAction = presenter::handleAction
        onNavigate = ::navigateTo
        onError = ::showError
        onAdapterEvent = ::handleAdapterEvent
        onAddToCartSideEffect = ::handleAddToCartSideEffect
        // The presenter calls are suspending, so each click launches on the fragment's lifecycle
        // scope and is cancelled when the fragment is destroyed.
        onFollowClick = { model ->
            lifecycleScope.launch {
                presenter.updateFollowState(model.userId, model.followAction)
            }
        }
        onFavoritePostClick = { data ->
            lifecycleScope.launch {
                presenter.onFavoriteClick(data)
            }
        }
        onSectionDismiss = { sectionId ->
            lifecycleScope.launch {
                // Passes the adapter's current data so the dismiss works against the sections
                // shown at the moment of the click.
                presenter.handleSectionDismiss(adapter.data, sectionId)
            }
        }
    }

    private fun handleAddToCartSideEffect(effect: AddToCartSideEffect) {
        when (effect) {
            is AddToCartSideEffect.UpdateCart -> asyncViewModel.result(effect)
            is AddToCartSideEffect.ShowAddToCartInFlow -> asyncViewModel.result(effect)
            is AddToCartSideEffect.ShowFsv -> presenter.onShowFsvClicked(effect)
            is AddToCartSideEffect.ShowSelectionSheet -> presenter.onShowSelectionSheetClicked(effect)
        }
    }

    private fun handleAdapterEvent(event: ContentSectionAdapterEvent) {
        // Only closing the sheet and error snackbars are forwarded as cart results; every other
        // adapter event is ignored here.
        when (event) {
            is ContentSectionAdapterEvent.CloseBottomSheet -> asyncViewModel.result(AddToCartSideEffect.UpdateCart.None)
            is ContentSectionAdapterEvent.ShowErrorSnackbar -> asyncViewModel.result(AddToCartSideEffect.ShowError(event.error))
            else -> Unit
        }
    }

    override fun showError(error: SKError?) {
        // A null error, or one without a title, still shows a toast, with no text.
        Toast.makeText(requireContext(), error?.humanizedException?.errorTitle, Toast.LENGTH_SHORT).show()
    }

    override fun navigateTo(action: Action) {
        presenter.handleAction(action)
    }
}
