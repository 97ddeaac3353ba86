package gr.vallarel.ui.search;

/**
 * Implemented by the component that BaseSearchActivity casts its R3() result to.
 */
public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
