/*
 * Declares a final class with no members, so it carries no data and no behavior.
 */
package app.inapp2;

public final class PerfMarkers {

}
