package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pager adapter base of a fragment's tabs: the pages are fragments of the host fragment's child fragment
 * manager, kept with their state.
 */
abstract class BaseFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment)
