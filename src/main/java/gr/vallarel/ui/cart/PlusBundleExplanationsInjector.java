package gr.vallarel.ui.cart;

import app.injection.a_2;

import sdk.router.ActionDispatcherFactory;

/**
 * The only field this injector sets is agentFactory.
 */
public final class PlusBundleExplanationsInjector implements a_2<PlusBundleExplanationsFragment> {
  public static void injectAgentFactory(PlusBundleExplanationsFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }
}
