/*
 * Reads screen height and visible bottom, and adds or removes global layout listeners.
 */
package sheet

import android.view.ViewTreeObserver.OnGlobalLayoutListener

internal interface Screen {

    fun getScreenHeight(): Int

    fun getVisibleBottom(): Int

    fun addLayoutListener(listener: OnGlobalLayoutListener)

    fun removeLayoutListener(listener: OnGlobalLayoutListener)
}
