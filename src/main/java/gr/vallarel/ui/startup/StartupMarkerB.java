/*
 * An empty final class that declares no fields or methods and cannot be subclassed.
 */
package gr.vallarel.ui.startup;

public final class StartupMarkerB { }
