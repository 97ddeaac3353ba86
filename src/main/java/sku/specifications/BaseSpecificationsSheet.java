/*
 * A bottom sheet base that lists items from a presenter and injects its dependencies with Hilt.
 * The presenter is made once in onCreate, while the adapter and list are rebuilt in each
 * onViewCreated; the presenter is attached there and detached in onDestroyView. For injection, the
 * sheet wraps its host context and its inflater so that they can reach the fragment component. The
 * component manager is created lazily under a lock. Either onAttach overload builds the context
 * wrapper before injecting, and the injected flag keeps injection to once per instance.
 */
package sku.specifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapter.ItemListAdapter;
import app.api.ApiException;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import presenter.BasePresenter;
import vallarel.sdk.domain.entities.RootObject;

/**
 * A bottom sheet that lists {@code Z} items in its layout's RecyclerView (id android.R.id.list), driven by
 * the presenter that {@link #emptyState()} gives (attached while the view exists); taps on the items reach
 * {@link #onClick(View)}. It is also the Hilt base that injects {@link SpecificationExplanationsSheet} when
 * it is attached.
 */
public abstract class BaseSpecificationsSheet<V, P extends BasePresenter<V>, Z extends RootObject>
        extends BottomSheetDialogFragment implements GeneratedComponentManager<Object>, View.OnClickListener {
    /**
     * Lives as long as the fragment, across view recreation; the adapter and the list below are
     * replaced with each new view.
     */
    protected P presenter;
    protected ItemListAdapter<Z> adapter;
    protected RecyclerView recyclerView;

    /**
     * Built on the first attach and kept from then on, together with the flag that getContext
     * reads.
     */
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled = false;
    /**
     * Volatile so that the double-checked creation in getComponentManager hands every thread one
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /** The sheet's presenter. */
    public abstract P emptyState();

    public abstract ItemListAdapter<Z> createAdapter();

    public abstract void showLoadMore();

    public abstract void showError(ApiException error);

    public abstract void hideEmptyState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter here, before any view exists, lets onViewCreated attach it and
        // lets a recreated view reuse it.
        presenter = emptyState();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must hold a RecyclerView with this id, or setAdapter fails on a null view.
        recyclerView = view.findViewById(android.R.id.list);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Subclasses implement V, the presenter's view.
        presenter.attach((V) this);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes stops the presenter from calling into a destroyed view.
        presenter.detach();
        super.onDestroyView();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Both the wrapper and the flag are read from the host context, which exists only once
            // attached.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists, and the second stops two racing
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /** The flag is set before injecting, so a second attach never injects twice. */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SpecificationExplanationsSheetInjector) generatedComponent())
                    .injectSpecificationExplanationsSheet(UnsafeCasts.<SpecificationExplanationsSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When detached with the fix enabled it answers null, as a plain fragment would; with the
        // fix disabled, the wrapper from the earlier attach is returned even after detaching.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models of this sheet come from Hilt's fragment factory, which falls back to the
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This must follow super.onAttach, since ensureContext needs the host context that the
        // call sets.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated in the sheet get a context tied to this fragment, so they too can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws with this message if the wrapper from an earlier attach belongs to another
        // activity, as happens with a retained sheet.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
