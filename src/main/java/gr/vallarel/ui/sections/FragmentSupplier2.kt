package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment

/**
 * A function to retrieve the hosting [Fragment].
 */
internal class FragmentSupplier2(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Always returns the same fragment it was built with.
     */
    override fun invoke(): Fragment = fragment
}
