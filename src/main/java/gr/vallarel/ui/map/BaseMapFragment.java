package gr.vallarel.ui.map;

import android.content.Context;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import gr.vallarel.widgets.topbar.TopBarConfig;

import presenter.BasePresenter;

/**
 * Base of {@link LocationMapFragment}: injects it once through its fragment component as it is
 * attached (before onCreate, which reads the injected members), and binds the host's top bar.
 */
public abstract class BaseMapFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    private boolean injected = false;

    /** Binds the host activity's top bar (the screen's title). */
    public void applyTopBar(TopBarConfig config) {
        requireHostActivity().applyTopBarConfig(config);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            ((MapFragmentInjector) new FragmentComponentManager(this).generatedComponent())
                    .injectLocationMapFragment(UnsafeCasts.<LocationMapFragment>unsafeCast(this));
        }
    }
}
