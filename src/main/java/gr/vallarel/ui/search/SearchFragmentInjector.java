package gr.vallarel.ui.search;

/**
 * Implemented by the component that BaseSearchFragment casts its generatedComponent() result to.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
