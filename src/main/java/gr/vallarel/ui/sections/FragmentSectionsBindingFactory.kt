/*
 * Wraps FragmentSectionsBinding.bind as a function, binding an already inflated view to its
 * generated binding.
 */
package gr.vallarel.ui.sections

import android.view.View
import app.ui.binding.FragmentSectionsBinding

internal object FragmentSectionsBindingFactory : (View) -> FragmentSectionsBinding {
    override fun invoke(view: View): FragmentSectionsBinding {
        return FragmentSectionsBinding.bind(view)
    }
}
