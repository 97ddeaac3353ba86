/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package catalog.attributes

abstract class AbstractSizeSpec
