package app.screen.base;

import app.injection.MembersInjector;
import app.ui.ActivityHandler;
import app.ui.EventLogger;
import badge.BadgeListener;
import presenter.BasePresenter;

/**
 * Class used for Dependency Injection.
 * Injects the required dependencies in a {@link BaseFragment} through its static set*() methods.
 *
 * @param <V> the view type
 * @param <P> the presenter type
 */
public final class BaseScreenBinder<
    V extends DataView,
    P extends BasePresenter<V>>
  implements MembersInjector<BaseFragment<V, P>> {

  /**
   * Injects a {@link BadgeListener} in a target {@link BaseFragment}.
   *
   * @param target         the target fragment
   * @param metaInvalidate a {@link BadgeListener} object
   */
  public static <
      V extends DataView,
      P extends BasePresenter<V>> void setMetaHandler(BaseFragment<V, P> target, BadgeListener metaInvalidate) {
    // The setter writes the field directly and does no null check, so a null listener is stored as
    // given.
    target.metaHandler = metaInvalidate;
  }

  /**
   * Injects a {@link ActivityHandler} in a target {@link BaseFragment}.
   *
   * @param target       the target fragment
   * @param errorHandler the {@link ActivityHandler} object
   */
  public static  <
      V extends DataView,
      P extends BasePresenter<V>> void setErrorHandler(BaseFragment<V, P> target, ActivityHandler errorHandler) {
    // The injected handler replaces any earlier one; calling this twice keeps only the last value.
    target.errorHandler = errorHandler;
  }

  /**
   * Injects a {@link EventLogger} in a target {@link BaseFragment}.
   *
   * @param target  the target fragment
   * @param tracker the tracker object
   */
  public static  <
      V extends DataView,
      P extends BasePresenter<V>> void setTracker(BaseFragment<V, P> target, EventLogger tracker) {
    target.tracker = tracker;
  }
}
