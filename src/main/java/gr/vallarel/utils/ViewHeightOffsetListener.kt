/*
 * Makes a view taller as the app bar scrolls, starting from the height measured at the first
 * offset callback.
 */
package gr.vallarel.utils

import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout

class ViewHeightOffsetListener(private val view: View) : AppBarLayout.OnOffsetChangedListener {



    private var heightCaptured = true



    private var baseHeight: Int = 0







    override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {



        if (heightCaptured) {



            heightCaptured = false



            baseHeight = view.measuredHeight



        }



        view.let {



            val lp = it.layoutParams



            // Offsets are 0 or negative, so a base of 200 at offset -50 gives 250. If the view is
            // unmeasured at the first callback, the base stays 0.
            lp.height = baseHeight + (offset * -1)



            it.layoutParams = lp



        }



    }



}
