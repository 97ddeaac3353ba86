/*
 * Turns an already inflated view into its FragmentListingV2Binding by calling the generated bind
 * method.
 */
package gr.vallarel.ui.listing.sections

import android.view.View
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentListingV2Binding

private object FragmentBindingRef : (View) -> FragmentListingV2Binding {
    override fun invoke(p1: View) = FragmentListingV2Binding.bind(p1)
}
