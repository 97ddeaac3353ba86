/*
 * Bottom sheet that lists the SkuAction items handed to newInstance and reports the tapped one to
 * an activity-scoped SkuActionsViewModel. newInstance stores the actions in the arguments bundle,
 * and onViewCreated reads them back into a sectioned list. onClick handles both item taps and the
 * close button, and each ends by dismissing the sheet. The view model is shared with the host
 * activity, so the activity still sees the chosen action after this fragment is gone.
 */
package gr.vallarel.ui.sku.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionedItemAdapter
import app.fragment.viewBinding
import app.api.ApiException
import app.screen.base.DataView
import app.fragment.buildBundle
import app.sku.adapter.SkuActionAdapter
import app.ui.SnackbarUtils.showSnackbar
import app.ui.binding.SkuCommentsActionsBinding
import app.ui.decoration.DividerDecoration
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.SkuActionsViewModel
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import javax.inject.Inject
import comments.CommentsLogger

class SkuCommentActionsBottomSheet : CommentTypedBaseFragment<DataView<SkuAction>, SkuCommentActionsAdapter, SkuAction>(),
    View.OnClickListener {

    private val binding by viewBinding(SkuCommentsActionsBinding::bind)
    val viewModel: SkuActionsViewModel by activityViewModels()
    /**
     * Must be injected before the close button is tapped, or reading it throws.
     */
    @Inject lateinit var commentsLogger: CommentsLogger

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_action_container -> {
                // The tapped row carries its SkuAction as a view tag under this key. The cast
                // throws if that tag is missing or holds another type.
                val adapterData = v.getTag(R.integer.sku_action_data) as SkuAction
                viewModel.emitAction(adapterData)
                // The state-loss variant dismisses without throwing, even if the fragment's state
                // has already been saved.
                dismissAllowingStateLoss()
            }
            R.id.sku_comments_actions_close -> {
                commentsLogger.logCloseMoreMenu()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun createPresenter() = SkuCommentActionsAdapter()

    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_sku_comments_actions_bottom_sheet, parent, false)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding.actionsList.layoutManager = LinearLayoutManager(context)
        binding.actionsList.adapter =
            SectionedItemAdapter.SectionedAdapterBuilder.createDefault<SkuAction>(
                context,
                this
            )
                .setDefaultFactoryDelegate(::SkuActionAdapter)
                .addItems(arguments?.getParcelableArrayList<SkuAction>(ARG_ACTIONS).orEmpty())
                .build()
        binding.actionsList.addItemDecoration(
            DividerDecoration(requireContext(), R.dimen.default_margin_4, R.dimen.default_margin_4)
        )
        binding.closeButton.setOnClickListener(this)
    }

    override fun showError(error: ApiException?) {
        showContent()
        val rootView = view ?: return

        // A null error, a null message or a blank message all fall back to the generic error text.
        val errorMessage = error?.message?.ifBlank { null } ?: getString(R.string.error_generic)
        showSnackbar(rootView, errorMessage)
    }

    companion object {
        private const val ARG_ACTIONS = "arg_actions"

        fun newInstance(actions: List<SkuAction>): SkuCommentActionsBottomSheet {
            return SkuCommentActionsBottomSheet().apply {
                val bundle = buildBundle { b ->
                    b.putParcelableArrayList(ARG_ACTIONS, ArrayList(actions))
                }
                arguments = bundle
            }
        }
    }
}
