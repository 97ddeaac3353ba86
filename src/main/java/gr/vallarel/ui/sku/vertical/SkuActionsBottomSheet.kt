/*
 * Bottom sheet that lists the SKU actions passed in through its arguments. Tapping an action hands
 * it to the activity-scoped view model and closes the sheet, while the close button only closes
 * it. newInstance stores the actions in the arguments bundle, and onViewCreated reads them back to
 * fill a sectioned adapter shown in a vertical list with dividers. Errors reaching showError
 * appear as a snackbar with the error's message, or with a generic message when that message is
 * blank.
 */
package gr.vallarel.ui.sku.vertical

import app.adapter.SectionedItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiException
import app.screen.base.PresentedBottomSheet
import app.fragment.BundleBuilder
import app.fragment.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.decoration.DividerDecoration
import app.sku.adapter.CompareSkuActionAdapterDelegate
import app.sku.adapter.SkuActionAdapter
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import app.screen.base.DataView
import app.ui.SnackbarUtils.showSnackbar
import app.ui.SnackbarUtils.showSnackbarWithResId

/**
 * Bottom sheet that contains a list of [SkuAction] that correspond to the various Sku actions
 */
class SkuActionsBottomSheet :
    PresentedBottomSheet<DataView<SkuAction>, SkuActionsPresenter, SkuAction>(),
    View.OnClickListener {

    companion object {
        private const val ARG_ACTIONS = "arg_actions"

        /**
         * Build the sheet through this factory; without the actions argument the list is shown
         * empty.
         */
        fun newInstance(actions: List<SkuAction>) =
            SkuActionsBottomSheet().apply {
                arguments = bundleOf { b ->
                    b.addActionsArgument(actions)
                }
            }

        private fun BundleBuilder.addActionsArgument(actions: List<SkuAction>): BundleBuilder =
            putParcelableList(ARG_ACTIONS, ArrayList(actions))
    }

    /**
     * Scoped to the activity, so an observer registered there still receives the action after this
     * sheet is dismissed.
     */
    val viewModel: SkuActionsViewModel by activityViewModels()

    private lateinit var closeButton: ImageButton
    private lateinit var actionsList: RecyclerView

    override fun createPresenter() = SkuActionsPresenter()

    /**
     * The same listener serves the close button and the action rows, since the adapter builder is
     * given this sheet; clicks on any other view id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_action_container -> {
                // Each action row must carry its SkuAction as a tag under this key, or the cast
                // throws.
                val action = v.getTag(R.integer.sku_action_data) as SkuAction
                viewModel.emitAction(action)
                // The action is emitted before dismissing; dismissAllowingStateLoss also works
                // after the host has saved its state.
                dismissAllowingStateLoss()
            }
            R.id.sku_actions_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sku_actions_bottom_sheet, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertions throw at once if the inflated layout lacks these ids.
        closeButton = view.findViewById<ImageButton>(R.id.sku_actions_close)!!
        actionsList = view.findViewById<RecyclerView>(R.id.sku_actions_list)!!

        actionsList.layoutManager = LinearLayoutManager(context)

        // The actions come back from the arguments as a parcelable list; missing arguments become
        // an empty list through orEmpty.
        SectionedItemAdapter.SectionedAdapterBuilder.createDefault<SkuAction>(context, this)
            // Actions
            .setDefaultFactoryDelegate(::CompareSkuActionAdapterDelegate)
            .setDefaultFactoryDelegate(::SkuActionAdapter)

            // Build
            .addItems(arguments?.getParcelableArrayList<SkuAction>(ARG_ACTIONS).orEmpty())
            .build()
            .let {
                actionsList.adapter = it
            }

        actionsList.addItemDecoration(
            DividerDecoration(
                requireContext(),
                startMarginResource = R.dimen.default_margin_4,
                endMarginResource = R.dimen.default_margin_4
            )
        )

        closeButton.setOnClickListener(this)
    }

    override fun showError(error: ApiException?) {
        // The content state is restored first, so a null error only does that.
        showContent()
        error?.let {
            // Nothing is shown when the fragment has no view.
            view?.apply {
                // A null or blank message falls through to the generic error string.
                it.message.takeUnless { message ->
                    message.isNullOrBlank()
                }?.let { message ->
                    showSnackbar(requireView(), message)
                } ?: showSnackbarWithResId(requireView(), R.string.error_generic)
            }
        }
    }
}
