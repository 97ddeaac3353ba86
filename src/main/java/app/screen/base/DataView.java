package app.screen.base;

import mvp.BaseView;

import app.api.ApiException;

import vallarel.sdk.data.rest.model.Meta;

/**
 * The interface representing the view part of the MVP pattern.
 *
 * @param <M> the model type of the object that this View handles.
 */
public interface DataView<M> extends BaseView {

  /**
   * Sets the model data of this {@link DataView}.
   *
   * @param data the model data.
   */
  void setData(M data);

  /**
   * Shows the content of this {@link DataView}.
   */
  void showContent();

  /**
   * Shows a loading view for this {@link DataView}.
   */
  void showLoading();

  /**
   * Shows an error content for this {@link DataView}.
   *
   * @param error the encapsulated error details
   */
  void showError(ApiException error);

  /**
   * Reports the meta of the loaded data.
   *
   * Default implementation does nothing.
   */
  default void reportMetaCount(Meta meta) {};

  /**
   * Hides the elements of the UI that show when we have no content to display.
   */
  void hideEmptyState();

  /**
   * Loads the data this {@link DataView} shows.
   */
  default void loadData() {}
  
}
