/*
 * Base for two-button dialogs whose layout and content all come from a BinaryDialogDto passed in
 * the arguments. The lifecycle steps depend on each other in order: onCreate reads the DTO,
 * onCreateView inflates the DTO's layout, the base class binds the views in onViewCreated, and
 * onActivityCreated fills the title, description, badge and button texts. Each button click is
 * logged under the subclass's screen name and then passed to its positive or negative callback.
 */
package gr.vallarel.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import presenter.BasePresenter;

public abstract class BinaryDialogFragment<V extends BaseView, P extends BasePresenter<V>>
        extends SkzBaseDialogFragment<V, P>
        implements View.OnClickListener {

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

    AnalyticsLogger tracker;

    /**
     * Set in onCreate and read by onCreateView and bindDialogContent, so the arguments must hold
     * it under the key used in onCreate.
     */
    private BinaryDialogDto dialogDto;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, when the views are already bound.
        bindDialogContent();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.positive_response_button) {
            tracker.logAction(getTrackingScreen(), "ok", "");
            onPositiveClick();
        } else if (v.getId() == R.id.negative_response_button) {
            tracker.logAction(getTrackingScreen(), "cancel", "");
            onNegativeClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        j3(1, 0);
        dialogDto = getArguments().getParcelable("vallarel.binary.dialog.dto");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(dialogDto.layoutRes, container, false);
    }

    private void bindDialogContent() {
        // The DTO's cancelable flag is passed to h3 before the views are filled.
        h3(dialogDto.cancelable);

        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);

        mDescriptiveBadge.setImageResource(dialogDto.badgeRes);
        mTitle.setText(dialogDto.title);
        mDescription.setText(dialogDto.description);
        mPositiveButton.setText(dialogDto.positiveButtonText);
        mNegativeButton.setText(dialogDto.negativeButtonText);
    }

    protected abstract String getTrackingScreen();

    protected abstract void onPositiveClick();

    protected abstract void onNegativeClick();
}
