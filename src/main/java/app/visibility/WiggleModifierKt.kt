/*
 * Appends a WiggleModifierElement holding the optional view and the shake animatable, which
 * defaults to a new one starting at 0.
 */
package app.visibility

import androidx.compose.ui.Modifier
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

fun Modifier.applyWiggle(view: View? = null,
                         shake: Animatable<Float, AnimationVector1D> = Animatable(0f)): Modifier =
    this then WiggleModifierElement(view,shake)
