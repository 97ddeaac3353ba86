@file:JvmName("EmptyChecks")

package utils

/** Whether [items] is null or holds nothing. */
fun isEmptyOrNull(items: Collection<*>?): Boolean = items.isNullOrEmpty()

/** The same check as a call on the collection. */
@JvmName("isEmptyOrNullReceiver")
fun Collection<*>?.isEmptyOrNull(): Boolean = isNullOrEmpty()
