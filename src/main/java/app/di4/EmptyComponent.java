/*
 * Final class with no fields or methods, so it holds no state.
 */
package app.di4;

public final class EmptyComponent {}
