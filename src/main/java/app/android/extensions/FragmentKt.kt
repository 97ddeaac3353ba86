package app.android.extensions

import android.view.View
import androidx.fragment.app.Fragment
import dc0.e_2
import androidx.viewbinding.ViewBinding

/**
 * Called to property delegate your view binding object in fragment components.
 */
@e_2
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = ViewBindingProperty(this, viewBindingFactory)
