/*
 * Observer of SheetState changes; being a fun interface, it can be written as a lambda.
 */
package sheet

import androidx.lifecycle.Observer

fun interface SheetStateObserver : Observer<SheetState>
