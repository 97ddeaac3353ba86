/*
 * Hosts the saved-order layout on top of the account base activity, supplying a NoOpPresenter as
 * its presenter and setting the content view in onCreate.
 */
package gr.vallarel.ui.account

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import mvp.NoOpPresenter

class UserSavedOrderActivity :
    BaseAccountActivity<Any, NoOpPresenter>() {

    override fun createPresenter(): NoOpPresenter {
        return NoOpPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_saved_order)
    }
}
