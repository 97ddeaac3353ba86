/*
 * Image listener interface that also exposes the view it draws into.
 */
package app.image.target

import android.view.View

interface ViewTarget<T : View> : ImageTargetListener { val view: T }
