/*
 * Lets a CheckedSupplier or ValueSupplier back a delegated val, calling the supplier again on
 * every read.
 */
package locks

import kotlin.reflect.KProperty

operator fun <T> CheckedSupplier<out T>.getValue(thisRef: Any?, property: KProperty<*>): T = this()

operator fun <T> ValueSupplier<out T>.getValue(thisRef: Any?, property: KProperty<*>): T = this()
