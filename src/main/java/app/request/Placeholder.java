/*
 * Declares an empty final class with no fields or methods.
 */
package app.request;

public final class Placeholder {
}
