package dalsatro;

/**
 * Fills the injected fields of ConsentFragment (agentFactory, userDataSource).
 */
public interface ConsentFragmentInjector {
  void injectConsentFragment(ConsentFragment consentFragment);
}
