/*
 * Abstract type that gathers Hilt's activity-retained component with its activity-builder and
 * lifecycle entry points and declares no members.
 */
package app.di4;

public abstract class CoreComponent
    implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
