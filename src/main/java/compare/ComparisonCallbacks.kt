package compare

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory

/**
 * Fragment factory of the SKU screen's fragment manager: fragments, new or restored, are made by
 * class name through the [activity]'s class loader.
 */
class ComparisonCallbacks(private val activity: FragmentActivity) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        super.instantiate(activity.classLoader, className)
}
