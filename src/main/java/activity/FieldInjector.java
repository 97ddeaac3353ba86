/*
 * Stores a supplied ActionDispatcherFactory in a BaseActivity's agentFactory field through the
 * static inject method.
 */
package activity;

import app.injection.MembersInjector;
import sdk.router.ActionDispatcherFactory;

public final class FieldInjector implements MembersInjector<BaseActivity> {
    public static void inject(BaseActivity instance, ActionDispatcherFactory agentFactory) {
        instance.agentFactory = agentFactory;
    }
}
