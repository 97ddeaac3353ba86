/*
 * Observer type for the integer heights that the sheet controller emits.
 */
package sheet

import androidx.lifecycle.Observer

interface HeightObserver : Observer<Int>
