package views

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** Sets the drawable resource [resId] as this view's background (vector drawables included). */
fun View.setBackgroundDrawableResource(@DrawableRes resId: Int) {
    background = AppCompatResources.getDrawable(context, resId)
}
