package app.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.android.extensions.ViewBindingProperty

/**
 * Creates a view binding property delegate for this Fragment.
 *
 * @param viewBindingFactory Factory function to create the binding from a view
 * @return 
 * the delegate that provides the binding
 */
fun <T : ViewBinding> Fragment.viewBinding(
	viewBindingFactory: (View) -> T
) = ViewBindingProperty(this, viewBindingFactory)
