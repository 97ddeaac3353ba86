/*
 * Growable list of type arguments that is also an AnnotationMarker, so it can be passed to
 * countTypeArguments.
 */
package types

/**
 * i is only the initial capacity, so TypeList(4) starts with size 0.
 */
class TypeList(i: Int) : ArrayList<TypeArgumentMarker>(i), AnnotationMarker
