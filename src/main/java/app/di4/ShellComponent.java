/*
 * Abstract type tying Hilt's view-with-fragment component to the generated component contract.
 */
package app.di4;

public abstract class ShellComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {}
