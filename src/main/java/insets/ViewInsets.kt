package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The bottom inset of the system bars over this view's window, in pixels; 0 while the view has no window. */
fun View.bottomSystemInset(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0

/** The height of the keyboard over this view's window, in pixels; 0 when it is hidden or the view has no window. */
fun View.imeInset(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
