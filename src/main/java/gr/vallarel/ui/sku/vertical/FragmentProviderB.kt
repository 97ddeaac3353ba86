/*
 * Returns the same captured fragment on every call, usable as a producer.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment

class FragmentProviderB(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
