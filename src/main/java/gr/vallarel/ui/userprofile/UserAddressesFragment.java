/*
 * Lists the user's addresses and, when the presenter's permissions allow editing, lets the user
 * add, open or delete them. Adding or tapping a row starts UserAddressEditorActivity for a result
 * with request code 119; an OK result shows a created or updated snackbar and reloads the list.
 * Deleting calls the presenter and shows a snackbar whose undo action asks the presenter to
 * restore the address after a short delay. The list view model is scoped to the host activity.
 */
package gr.vallarel.ui.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.AnalyticsLogger;
import gr.vallarel.core.snackbar.Snackbars;
import gr.vallarel.ui.common.ListViewModel;
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter;
import gr.vallarel.ui.common.adapters.AdapterBuilder;
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate;
import gr.vallarel.ui.userprofile.adapters.UserAddressesAdapterDelegate;
import gr.vallarel.ui.userprofile.presenters.UserAddressesPresenter;
import gr.vallarel.ui.userprofile.presenters.UserAddressesView;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.widgets.topbar.ToolbarHelper;

import java.lang.ref.WeakReference;

import vallarel.sdk.data.local.NotificationSettingsCache;
import vallarel.sdk.model.UserAddress;

public class UserAddressesFragment extends UserProfileListFragment<UserAddressesView, UserAddressesPresenter, UserAddress>
        implements UserAddressesView {
    @BindView(R.id.add_user_address_fab)
    FloatingActionButton mAddUserAddress;

    javax.inject.Provider<VallarelPreferences> settingsProvider;
    javax.inject.Provider<NotificationSettingsCache> apiServiceProvider;

    /**
     * Weak so the fragment does not keep a dismissed snackbar alive; onUndoDelete checks both the
     * reference and its referent.
     */
    private WeakReference<Snackbar> undoSnackbar;

    public static Fragment newInstance() {
        return new UserAddressesFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTopBar(ToolbarHelper.create(requireActivity(), getResources().getString(R.string.user_settings_addresses)));

    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.logEvent("address_settings_loaded");
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.logScreen("user/addresses", requireActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            // The editor sets this flag from whether the address it edited was new; false is the
            // default when the extra is absent.
            final boolean newObjectCreated = data.getBooleanExtra("new_object_created", false);
            final int message = newObjectCreated ? R.string.user_settings_address_created : R.string.user_settings_address_updated;
            Snackbars.make(requireView(), message).longDuration().backgroundColor(R.color.green)
                    .textAppearance(R.style.SkzTextAppearance_Body_Inverse)
                    .show();
            // Reloads so the list shows the saved address.
            reload();
        } else {
            // Other request codes, and any result that is not OK, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click action is gated on canEdit, so without it rows, delete buttons and the add
        // button do nothing here.
        if (presenter.getPermissions().canEdit) {
            if (v.getId() == R.id.add_user_address_fab) {
                startActivityForResult(new Intent(getContext(), UserAddressEditorActivity.class)
                        .putExtra("user_address", new UserAddress()), 119);
            } else if (v.getId() == R.id.user_address_delete) {
                onDeleteClicked(v);
            } else if (v.getId() == R.id.user_address_container) {
                startActivityForResult(new Intent(getContext(), UserAddressEditorActivity.class)
                        .putExtra("user_address", (UserAddress) v.getTag()), 119);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        final boolean userCanEdit = presenter.getPermissions().canEdit;
        // The add button gets a click listener only when editing is allowed.
        if (userCanEdit) {
            mAddUserAddress.setOnClickListener(this);
        } else {
            mAddUserAddress.l();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_addresses;
    }

    @Override
    protected void onListReady(AnalyticsLogger analyticsLogger) { }

    @Override
    public UserAddressesPresenter createPresenter() {
        // The presenter is given the list view model from getListViewModel.
        return new UserAddressesPresenter(apiServiceProvider.get(), settingsProvider.get(), getListViewModel());
    }

    @Override
    public AbstractRecyclerViewAdapter<UserAddress> createAdapter() {
        return AdapterBuilder.Builder
                .create(getContext(), this, UserAddress.class)
                .addDelegateFactory(this::createAdapterDelegate)
                .build();
    }

    @Override
    public void showLoading() {
        presenter.loadAddresses();
    }

    private BaseAdapterDelegate createAdapterDelegate(
            Context context,
            LayoutInflater inflater,
            View.OnClickListener onClickListener) {
        // Rows get the click listener handed in by the builder and the presenter's permissions.
        return new UserAddressesAdapterDelegate(context,
                inflater,
                onClickListener,
                presenter.getPermissions()
        );
    }

    private void onDeleteClicked(View v) {
        final UserAddress obj = (UserAddress) v.getTag();
        // A view without an address tag is ignored.
        if (obj == null) return;
        presenter.removeAddress(obj);
    }

    @Override
    public void showDeletedSnackbar(UserAddress address) {
        final Snackbar snackbar = Snackbars.make(requireView(), R.string.user_settings_address_deleted_successfully)
                .backgroundColor(R.color.green)
                .action(R.drawable.icn_snackbar_undo, view -> onUndoDelete(address, view))
                .textAppearance(R.style.SkzTextAppearance_Body_Inverse)
                .build();
        // Kept so an undo tap can reach this snackbar later.
        undoSnackbar = new WeakReference<>(snackbar);
        snackbar.T();
    }

    private void onUndoDelete(UserAddress address, View view) {
        // The restore is posted 250 ms later on the fragment's view, so it runs after the current
        // undo handling has returned.
        getView().postDelayed(() -> deleteAddress(address), 250L);

        if (undoSnackbar != null && undoSnackbar.get() != null) {
            undoSnackbar.get().v();
            // Reset to null after use, so a later undo does not reuse this snackbar.
            undoSnackbar = null;
        }
    }

    private void deleteAddress(UserAddress address) {
        // Runs from the delayed undo action; the presenter restores the deleted address.
        presenter.restoreAddress(address);
    }

    @Override
    protected ListViewModel<UserAddress> createViewModel() {
        // Scoped to the base activity, so the list data outlives recreation of this fragment
        // within that activity.
        return new ViewModelProvider(getBaseActivity()).get(UserAddressesViewModel.class);
    }
}
