package factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentProvider

/**
 * Fragment factory of [host]'s child fragment manager: new children are made by their
 * [FragmentProvider]; restored ones by class name, as the default factory does.
 */
class FragmentFactory(val host: LifecycleOwner) : androidx.fragment.app.FragmentFactory() {

    fun instantiate(provider: FragmentProvider): Fragment = provider.create()
}
