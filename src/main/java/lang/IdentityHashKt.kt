package lang

/** [System.identityHashCode] of [instance], or `0` when null. */
fun identityHashCode(instance: Any?): Int = System.identityHashCode(instance)
