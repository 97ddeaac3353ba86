package gr.vallarel.ui.search;

/**
 * Implemented by the component that BaseSearchActivity casts its generatedComponent() result to.
 */
public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
