/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
