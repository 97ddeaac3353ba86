/*
 * Base list fragment for screens hosted by BlpSettingsActivity, linked to it through a shared
 * BlpFiltersViewModel. When the activity's apply button fires the model's refresh trigger, the
 * presenter saves its settings. The loading and content states switch the model's visibility flag,
 * and the activity uses that flag to show or hide its apply button. applyPersonalization ends the
 * flow: it returns the personalization and any applied filters as the activity result.
 */
package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.screen.base.RecyclerListFragment;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import app.filters.presenter.PersonalizationPresenter;
import app.filters.presenter.PersonalizationListener;

import vallarel.sdk.domain.entities.RootObject;
import vallarel.sdk.domain.entities.personalization.Personalization;

public abstract class BaseBlpListFragment <V extends PersonalizationListener<T>, P extends PersonalizationPresenter<V>, T extends RootObject>
        extends RecyclerListFragment<V, P, T>
        implements PersonalizationListener<T> {

    /**
     * Null until onActivityCreated runs, so setFilterEnabled depends on that callback having
     * happened first.
     */
    protected BlpFiltersViewModel filtersViewModel;

    private void onDataUpdated(Object unused) {
        presenter.saveSettings();
    }

    private void setFilterEnabled(boolean enabled) {
        filtersViewModel.setVisibility(enabled);
    }

    @Override
    public void showContent() {
        super.showContent();
        // An empty adapter leaves nothing to filter, so the apply button is hidden.
        setFilterEnabled(!adapter.isEmpty());
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return ViewUtils.createGridLayoutManager(getContext(),
                true, 6, 1);
    }

    @Override
    public void applyPersonalization(Personalization personalization) {
        Intent intent = new Intent()
                .putExtra("blp_personalization", personalization);
        // The applied-filters extra is added only when the settings and their filters exist.
        // Otherwise the result carries the personalization alone.
        if (presenter.getSettings() != null && presenter.getSettings().filters != null) {
            intent.putExtra("applied_filters", presenter.getSettings().filters.getApplied());
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this is the same instance the activity observes. Observing
        // with the view lifecycle owner stops delivery once the fragment's view is destroyed.
        filtersViewModel = BlpSettingsActivity.getFiltersViewModel(getActivity());
        filtersViewModel.getRefreshTrigger().observe(getViewLifecycleOwner(), this::onDataUpdated);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_blp_settings, container, false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        recyclerView.setVisibility(View.GONE);
        setFilterEnabled(false);
    }
}
