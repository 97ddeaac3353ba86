/*
 * Shows a radio-button dialog for choosing a review sort order and sends the choice back to the
 * fragment that opened it. newInstance packs the sort names, the dialog layout id and the
 * initially selected name into the arguments. createState rebuilds the selection from those same
 * keys, and createAdapter renders each name as plain text. sendReport puts the selected name into
 * an Intent extra, hands it straight to the parent's onActivityResult with request code 123, and
 * then dismisses the dialog.
 */
package gr.vallarel.ui.sku.review

import app.ui.adapters.SelectableListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.niobiumlabs.android.apps.vallarel.R
import app.fragments2.SelectionState
import app.fragments2.SingleCheckDialogFragment
import app.fragment.BundleBuilder
import vallarel.sdk.data.rest.model.Sku

class SingleCheckSortDialogFragment : SingleCheckDialogFragment<String, Sku>() {
    override fun sendReport(parentFragment: Fragment) {
        val i = Intent()
        i.putExtra("vallarel.sku.reviews.selected.order", adapter.selectedItem)
        // Calls the parent directly rather than going through the activity, so the parent must
        // match request code 123 to read the selected-order extra.
        parentFragment.onActivityResult(123, Activity.RESULT_OK, i)
        dismiss()
    }

    override fun createState(): SelectionState<String, Sku> {
        // Throws if the fragment has no arguments; newInstance always sets them.
        val args = arguments ?: throw IllegalStateException("")
        return SelectionState(
            args.getStringArrayList("vallarel.singlecheck.data")!!,
            args.getString("vallarel.singlecheck.initial.selected.item"),
            args.getParcelable<Sku>("vallarel.singlecheck.processed.object")
        )
    }

    override fun createAdapter(): SelectableListAdapter<String> {
        return SelectableListAdapter<String>(context, this, R.layout.cell_single_check_radio, R.drawable.icn_radio_button_checked, 0, R.drawable.icn_radio_button) { textView: TextView, item: String ->
            textView.text = item
        }
    }

    fun showForTarget(parentFragment: Fragment, manager: FragmentManager) {
        // Registers the parent as the target fragment before showing the dialog under a fixed tag.
        setTargetFragment(parentFragment, 0)
        show(manager, "sku_reviews_sort_dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.default_sorting_dialog_title)
    }

    companion object {

        fun newInstance(sortingMethods: ArrayList<String>, initSelectedSortingMethod: String?) = SingleCheckSortDialogFragment().apply {
            arguments = BundleBuilder.build(
                { it.putStringArrayList("vallarel.singlecheck.data", sortingMethods) },
                { it.putInt("vallarel.singlecheck.layout.id", R.layout.default_single_check_select_dialog_fragment) },
                { it.putString("vallarel.singlecheck.initial.selected.item", initSelectedSortingMethod) }
            )
        }
    }
}
