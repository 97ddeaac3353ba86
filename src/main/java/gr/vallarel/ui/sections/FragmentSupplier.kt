/*
 * Returns the fragment passed in at construction, unchanged, on every call.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
