/*
 * Shows a login prompt whose single button logs an analytics event and starts the login activity
 * for a result. The layout is inflated in onCreateView, then onViewCreated binds the button with
 * ButterKnife and registers the fragment itself as its click listener, so every tap arrives in
 * onClick. The presenter is a plain MvpPresenter with no logic specific to this screen.
 */
package gr.vallarel.ui.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import gr.vallarel.navigation.launchers.ActivityLauncher
import gr.vallarel.ui.common.BaseFragment
import mvp.MvpView
import gr.vallarel.ui.common.mvp.MvpPresenter
import javax.inject.Inject

class UserLogInFragment : BaseFragment<MvpView<*>, MvpPresenter<MvpView<*>>>(), View.OnClickListener {

    @BindView(R.id.user_login_message_button)
    lateinit var loginButton: Button

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    override fun createPresenter(): MvpPresenter<MvpView<*>> = MvpPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_log_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to run after the view exists and before loginButton is read; touching the
        // lateinit field earlier throws.
        ButterKnife.bind(this, view)
        loginButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        when (view?.id) {
            R.id.user_login_message_button -> {
                analyticsLogger.logEvent("connect_click")
                // The activity is started for a result under request code 100.
                ActivityLauncher.login(activity, applicationLogger, false)
                        .startForResult(100)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserLogInFragment {
            return UserLogInFragment()
        }
    }
}
