/*
 * Shows a list of discussion actions in a dialog styled with a transparent bottom sheet theme.
 * Callers build it with newInstance, which stores the actions in the arguments, and onViewCreated
 * reads them back into a sectioned adapter. A tap on an action row posts that action to the
 * activity scoped ListingDiscussionActionViewModel and closes the sheet. The close button logs the
 * event and then closes the sheet.
 */
package gr.vallarel.ui.discussions

import app.adapter.SectionedItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiException
import app.screen.base.DataView
import app.fragment.buildBundle
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.DiscussionsActionsBinding
import comments.CommentsLogger
import app.ui.decoration.DividerDecoration
import delegate.DiscussionActionAdapterDelegate
import app.fragment.viewBinding
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import javax.inject.Inject
import app.ui.SnackbarUtils

class ListingDiscussionActionsSheet :
    HiltMvpGenericFragment<DataView<*>, ListingDiscussionActionsState, ListingDiscussionAction>(),
    View.OnClickListener {

    private val binding by viewBinding(DiscussionsActionsBinding::bind)

    override fun getTheme(): Int {
        return R.style.SkzTheme_BottomSheetDialog_Transparent
    }

    override fun createPresenter(): ListingDiscussionActionsState {
        return ListingDiscussionActionsState()
    }

    /**
     * An activity scoped viewmodel, so the selected action reaches
     * observers outside this sheet.
     */
    private val viewModel: ListingDiscussionActionViewModel by activityViewModels()

    /**
     * It is lateinit, so reading it before injection has run throws; only the close branch of
     * onClick reads it.
     */
    @Inject
    lateinit var commentsLogger: CommentsLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_listing_discussions_actions_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listingDiscussionsActionsList.layoutManager = LinearLayoutManager(context)

        // If the arguments or the list are missing, the adapter is simply empty. A sheet made by
        // newInstance(listOf(a, b)) shows rows for a and b.
        binding.listingDiscussionsActionsList.adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ListingDiscussionAction>(context, this)
            .setDefaultFactoryDelegate(::DiscussionActionAdapterDelegate)
            .addItems(
                arguments?.getParcelableArrayList<ListingDiscussionAction>(ARG_ACTIONS) ?: emptyList()
            )
            .build()

        binding.listingDiscussionsActionsList.addItemDecoration(
            DividerDecoration(
                requireContext(),
                R.dimen.default_margin_4,
                R.dimen.default_margin_4
            )
        )

        // Only the close button is registered here; the action row branch of onClick needs views
        // whose listener is set elsewhere.
        binding.listingDiscussionsActionsClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.listing_discussion_action_container -> {
                // The row must carry its ListingDiscussionAction as a tag under this key; a
                // missing or differently typed tag makes the cast throw.
                val actionData = (v.getTag(R.integer.sku_action_data)) as
                        ListingDiscussionAction

                // Posting just before dismissing still reaches observers, because the viewmodel is
                // scoped to the activity and outlives the sheet.
                viewModel.postAction(actionData)
                dismissAllowingStateLoss()
            }
            R.id.listing_discussions_actions_close -> {
                commentsLogger.logCloseMoreMenu()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showError(error: ApiException?) {
        showContent()
        // requireView below throws when there is no view, so stop here once the content state is
        // restored.
        if (view == null) return

        // a blank message falls back to the generic error
        val errorMessage = error?.message?.let { message ->
            if (message.isBlank()) null else message
        } ?: getString(R.string.error_generic)

        SnackbarUtils.showSnackbar(requireView(), errorMessage)
    }

    companion object Factory {
        private const val ARG_ACTIONS = "arg_actions"

        fun newInstance(actions: List<ListingDiscussionAction>): ListingDiscussionActionsSheet {
            return ListingDiscussionActionsSheet()
                .apply {
                    // ARG_ACTIONS is the same key onViewCreated reads back with
                    // getParcelableArrayList, so the two must stay in step.
                    arguments = buildBundle { b ->
                        b.putParcelableList(ARG_ACTIONS, ArrayList(actions))
                    }
                }
        }
    }
}
