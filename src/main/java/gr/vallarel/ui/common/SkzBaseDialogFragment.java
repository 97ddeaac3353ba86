/*
 * Switches a dialog between loading and content. showLoading hides the main container and shows
 * the progress bar, and showContent does the reverse. showError first returns to content, then
 * reports any non-null error through the ToastHelper. The bound views and the LoadingDelegate
 * exist only after onViewCreated, so these methods need the view to have been created first.
 */
package gr.vallarel.ui.common;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpDialogFragment;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.c.ToastHelper;
import presenter.BasePresenter;
import badge.BadgeManager;

import vallarel.sdk.SdkError;
import vallarel.sdk.model.Meta;

/**
 * Base class for dialogs that handle loading, content and error states.
 */
public abstract class SkzBaseDialogFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpDialogFragment<V, P> {

    @BindView(R.id.empty_state_text)
    protected TextView mEmptyState;
    @BindView(R.id.main_container)
    protected ViewGroup mMainLayout;

    private LoadingDelegate loadingDelegate;
    private boolean loading;

    ToastHelper errorHandler;

    BadgeManager badgeManager;

    public void showError(SdkError error) {
        showContent();

        // A null error just ends loading, with no message shown.
        if (error != null) {
            errorHandler.showError(getActivity(), error);
        }
    }

    public void showContent() {
        loading = false;
        loadingDelegate.hide();

        if (mMainLayout != null) {
            mMainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void l3(FragmentManager manager, String tag) {
        // only add the dialog to the manager if no fragment with this tag
        // has been added yet
        if (manager.j0(tag) == null) {
            super.l3(manager, tag);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The empty-state text may be absent from a layout; when it is there, it gets the normal
        // sans-serif face.
        if (mEmptyState != null) {
            mEmptyState.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        }
        // Built on the same view after binding. Its progress bar is optional, so show and hide do
        // nothing without one.
        loadingDelegate = new LoadingDelegate(view);
    }

    public void setMeta(Meta meta) {
        // Both the meta and its total count must be non-null; otherwise the badge is left
        // unchanged.
        if (meta != null && meta.totalItemsCount != null) {
            badgeManager.updateBadge(1, meta.totalItemsCount);
        }
    }

    public void showLoading() {
        loading = true;
        loadingDelegate.show();

        if (mMainLayout != null) {
            mMainLayout.setVisibility(View.GONE);
        }
    }
}
