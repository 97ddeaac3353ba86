/*
 * Single-choice country dialog for the map screen. newInstance puts the countries, the dialog
 * layout and the initially checked country into the arguments under the single-check keys.
 * createAdapter draws each country as a radio row labelled with its name. showForResult records
 * the target fragment and request code, then shows the dialog. sendReport later calls that
 * target's onActivityResult directly and dismisses. showForResult must therefore run first, or
 * sendReport has no target.
 */
package gr.vallarel.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.fragment.BundleBuilder
import app.fragments2.SingleCheckDialogFragment
import app.ui.adapters.SelectableListAdapter
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.map.Country

/**
 * The map screen's country list: one of the countries is checked and OK hands it to the map
 * under "blp_selected_country" with the map's request code and RESULT_OK; Cancel changes nothing.
 */
class CountrySelectDialogFragment : SingleCheckDialogFragment<Country, Country>() {

    override fun sendReport(targetFragment: Fragment) {
        // The selected Country can travel in the Intent because it is Parcelable, as its use with
        // putParcelable in newInstance requires.
        targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("blp_selected_country", adapter.selectedItem))
        dismiss()
    }

    override fun createAdapter(): SelectableListAdapter<Country> {
        // The lambda is the row binder: each row's TextView gets the country's name.
        return SelectableListAdapter<Country>(context, this, R.layout.cell_single_check_radio, R.drawable.icn_radio_button_checked, 0, R.drawable.icn_radio_button) { textView: TextView, country: Country ->
            textView.text = country.name
        }
    }

    /** The map reads the country under its request code 115. */
    fun showForResult(targetFragment: Fragment, manager: FragmentManager) {
        // The request code is stored with the target and comes back as targetRequestCode in
        // sendReport.
        setTargetFragment(targetFragment, 115)
        // The tag names the dialog within the fragment manager.
        show(manager, "blp_country_select_dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set after the base view setup has run in super.onViewCreated.
        setTitleRes(R.string.map_add_location_country_label)
    }

    companion object {

        /**
         * The countries are copied into an ArrayList because putParcelableArrayList takes one. A
         * null selectedCountry is stored as it is.
         */
        fun newInstance(countries: List<Country>, selectedCountry: Country?) = CountrySelectDialogFragment().apply {
            arguments = BundleBuilder.build(
                { it.putParcelableArrayList("vallarel.singlecheck.data", ArrayList(countries)) },
                { it.putInt("vallarel.singlecheck.layout.id", R.layout.default_single_check_select_dialog_fragment) },
                { it.putParcelable("vallarel.singlecheck.initial.selected.item", selectedCountry) }
            )
        }
    }
}
