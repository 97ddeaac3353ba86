/*
 * Sets PlusBundleExplanationsFragment's agentFactory field to the given ActionDispatcherFactory
 * through one static method, overwriting any earlier value without checks.
 */
package gr.vallarel.ui.cart;

import app.injection.MembersInjector;

import sdk.router.ActionDispatcherFactory;

public final class PlusBundleExplanationsInjector implements MembersInjector<PlusBundleExplanationsFragment> {
  public static void injectAgentFactory(PlusBundleExplanationsFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }
}
