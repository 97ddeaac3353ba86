package utils

/**
 * True when this value is a Java array (of objects or of primitives).
 */
fun Any.isArray(): Boolean = javaClass.isArray
