package gr.vallarel.ui.common.mvp;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The presenter of a screen whose work its fragments do: it holds the view and nothing else.
 */
public class DefaultPresenter extends MvpBasePresenter<MvpView> {
}
