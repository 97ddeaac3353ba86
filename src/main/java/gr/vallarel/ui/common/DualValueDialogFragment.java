/*
 * Base for two-button dialogs set up entirely by resource ids and a cancelable flag, read from six
 * argument keys. onCreate reads the arguments, and onViewCreated lets the base class bind the
 * views before filling them. onStart logs the subclass's tracking event. Clicks are logged with an
 * item_variant of ok or cancel before the matching callback runs. showDialog attaches an optional
 * target fragment and shows the dialog under the subclass's tag.
 */
package gr.vallarel.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import presenter.BasePresenter;

public abstract class DualValueDialogFragment<V extends BaseView, P extends BasePresenter<V>>
        extends SkzBaseDialogFragment<V, P>
        implements View.OnClickListener {

    AnalyticsLogger tracker;

    @BindView(R.id.positive_response_button)
    TextView mPositiveButton;
    @BindView(R.id.negative_response_button)
    TextView mNegativeButton;
    @BindView(butterknife.R.id.title)
    TextView mTitle;
    @BindView(R.id.descriptive_badge)
    ImageView mDescriptiveBadge;
    @BindView(R.id.description)
    TextView mDescription;

    /**
     * Copied from the arguments in readArguments and used only in bindDialogContent.
     */
    private boolean cancelable;
    private int titleRes;
    private int imageRes;
    private int descriptionRes;
    private int positiveRes;
    private int negativeRes;

    private void bindDialogContent() {
        h3(cancelable);

        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);

        mDescriptiveBadge.setImageResource(imageRes);
        mTitle.setText(titleRes);
        mDescription.setText(descriptionRes);
        mPositiveButton.setText(positiveRes);
        mNegativeButton.setText(negativeRes);
    }

    private void readArguments() {
        Bundle args = getArguments();

        // Absent keys come back as false or 0, the Bundle defaults.
        cancelable = args.getBoolean("vallarel.dual.dialog.cancelable.argument");
        titleRes = args.getInt("vallarel.dual.dialog.title.argument");
        imageRes = args.getInt("vallarel.dual.dialog.image.argument");
        descriptionRes = args.getInt("vallarel.dual.dialog.description.argument");
        positiveRes = args.getInt("vallarel.dual.dialog.positive.argument");
        negativeRes = args.getInt("vallarel.dual.dialog.negative.argument");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_response_button) {
            // The event is named by the screen string, and item_variant tells which button was
            // pressed.
            tracker.logEventWithParams(getTrackingScreen(), AnalyticsParams.create(params
                    -> params.put("item_variant", "ok")));
            onPositiveClick();
        } else if (v.getId() == R.id.negative_response_button) {
            tracker.logEventWithParams(getTrackingScreen(), AnalyticsParams.create(params
                    -> params.put("item_variant", "cancel")));
            onNegativeClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, before the view exists, so bindDialogContent can use them
        // later.
        j3(1, 0);
        readArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged each time the dialog starts, not just on first display.
        tracker.logEvent(getTrackingEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super must run first, because it does the ButterKnife binding that bindDialogContent
        // relies on.
        super.onViewCreated(view, savedInstanceState);
        bindDialogContent();
    }

    protected void setContentAlpha(float value) {
        // Needs an attached activity. It changes the alpha of the activity's content view, not of
        // this dialog.
        getActivity().findViewById(android.R.id.content).setAlpha(value);
    }

    public void showDialog(Fragment targetFragment, FragmentManager fragmentManager) {
        if (targetFragment != null) {
            // Uses request code 0. With a null target, no target is set.
            setTargetFragment(targetFragment, 0);
        }

        // This goes through SkzBaseDialogFragment's l3, which calls super.l3 only when manager.j0
        // returns null for this tag.
        l3(fragmentManager, getDialogTag());
    }

    protected abstract String getTrackingScreen();

    protected abstract String getTrackingEvent();

    protected abstract void onPositiveClick();

    protected abstract void onNegativeClick();

    protected abstract String getDialogTag();
}
