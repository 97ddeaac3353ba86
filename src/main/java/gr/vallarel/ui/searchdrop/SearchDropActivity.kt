/*
 * Hosts the search-drop screen: it supplies a plain ActivityPresenter to the base activity and
 * inflates activity_search_drop after the base onCreate runs.
 */
package gr.vallarel.ui.searchdrop

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import iy.ActivityPresenter

class SearchDropActivity : BaseSearchDropActivity<Any, ActivityPresenter>() {

    override fun createPresenter() = ActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_drop)
    }
}
