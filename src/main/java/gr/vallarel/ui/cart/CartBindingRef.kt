/*
 * Wraps FragmentCartBinding.bind as one shared (View) -> FragmentCartBinding function object with
 * no bound receiver, for any place that takes a view-to-binding function.
 */
package gr.vallarel.ui.cart

import android.view.View
import databinding.FragmentCartBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Unbound reference to FragmentCartBinding.bind.
internal object CartBindingRef :
    FunctionReferenceImpl(1, FragmentCartBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/niobiumlabs/android/apps/vallarel/databinding/FragmentCartBinding;", 0),
    (View) -> FragmentCartBinding {

    override fun invoke(view: View): FragmentCartBinding {
        return FragmentCartBinding.bind(view)
    }
}
