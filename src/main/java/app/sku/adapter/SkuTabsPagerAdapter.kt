/*
 * Serves one or two pager tabs as fragments, depending on the screen state. ALL gives a
 * description tab plus an ObraLixFragment tab, ONLY_SPECIFICATIONS gives only ObraLixFragment, and
 * any other state gives only the description.
 */
package app.sku.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.niobiumlabs.android.apps.vallarel.R
import sku.description.SkuDescriptionFragment
import sku.specifications.ObraLixFragment
import sku.vertical.presentation.SkuDescAndSpecPresenter

internal class SkuTabsPagerAdapter(
    fragmentManager: FragmentManager,
    private val screenState: SkuDescAndSpecPresenter.ScreenState,
    private val context: Context
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int =
        if (screenState == SkuDescAndSpecPresenter.ScreenState.ALL) {
            2
        } else 1

    override fun getItem(position: Int): Fragment =
        if (isDescriptionTab(position)) {
            SkuDescriptionFragment.newInstance()
        } else {
            ObraLixFragment.newInstance()
        }

    override fun getPageTitle(position: Int): CharSequence {
        val id = if (isDescriptionTab(position)) R.string.sku_tab_title_description
        else R.string.sku_tab_title_specifications
        return context.getString(id)
    }

    /**
     * Position 0 is the description unless only specifications are shown. For example,
     * ONLY_SPECIFICATIONS makes position 0 an ObraLixFragment titled with the specifications
     * string.
     */
    private fun isDescriptionTab(position: Int) = position == 0 && screenState != SkuDescAndSpecPresenter.ScreenState.ONLY_SPECIFICATIONS
}
