/*
 * Shows the cart screen for a user who is not signed in. It inflates a layout holding a connect
 * button. A tap on that button logs an analytics screen event and then starts the login flow for a
 * result.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.launch.LoginIntentBuilder
import app.screen.base.DataView
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import javax.inject.Inject
import presenters.CartLoggedOutPresenter

class CartLoggedOutFragment  : BaseCartLoggedOutFragment<DataView<Any>, CartLoggedOutPresenter>()  {

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    override fun createPresenter(): CartLoggedOutPresenter {
        return CartLoggedOutPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_logged_out_user, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // The !! makes a missing button fail here, at view creation, rather than later.
        val connectButton = rootView.findViewById<ButtonFilledPrimary>(R.id.user_login_message_button)!!
        connectButton.setOnClickListener { onConnectClick() }
    }

    private fun onConnectClick() {
        analyticsLogger.logScreen("connect_click")

        // The host activity is used both to build and to start the login intent, and 100 is the
        // request code the login result returns with.
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .startForResult(activity, 100)
    }

    companion object
}
