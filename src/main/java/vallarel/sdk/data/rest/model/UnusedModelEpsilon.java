/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package vallarel.sdk.data.rest.model;

public final class UnusedModelEpsilon {}
