/*
 * Puts the Screen operations onto a real View. The screen height comes from the default display
 * size of the window manager. The visible bottom is the bottom edge of the window's visible
 * display frame. Layout listeners are attached to the view's ViewTreeObserver. Both heights are in
 * pixels, which lets the controller subtract one from the other directly.
 */
package sheet

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager

internal class ViewScreen(private val view: View) : Screen {

    override fun getScreenHeight(): Int {
        val windowManager = view.context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val size = Point()

        // Display.getSize is deprecated, so the warning is suppressed to keep this display-size
        // measurement.
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(size)

        return size.y
    }

    override fun getVisibleBottom(): Int {
        val rect = Rect()

        view.getWindowVisibleDisplayFrame(rect)

        return rect.bottom
    }

    override fun addLayoutListener(listener: OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun removeLayoutListener(listener: OnGlobalLayoutListener) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
