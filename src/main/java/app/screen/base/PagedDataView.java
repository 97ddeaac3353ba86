package app.screen.base;

/**
 * The interface representing the view part of MVP with pagination responsibilities.
 *
 * @param <M> the model type of the object that this View handles
 */
public interface PagedDataView<M> extends DataView<M> {

  /**
   * Shows that we are currently loading more data.
   */
  void showLoadMore();

  /**
   * Asks for the page after the loaded ones. Screens that page override it.
   */
  default void loadNextPage() {}
}
