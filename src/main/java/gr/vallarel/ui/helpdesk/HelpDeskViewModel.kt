/*
 * Holds the most recently selected help desk category in LiveData. Fragments set it and the
 * hosting activity observes it. Setting value must happen on the main thread.
 */
package gr.vallarel.ui.helpdesk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.helpdesk.BaseHelpDeskCategory

class HelpDeskViewModel : ViewModel() {
    private val categories = MutableLiveData<BaseHelpDeskCategory>()

    /**
     * A new observer receives the current value once it is started, if one has been set.
     */
    fun observeCategories(lifecycleOwner: LifecycleOwner, observer: Observer<BaseHelpDeskCategory>) =
        categories.observe(lifecycleOwner, observer)

    fun selectCategory(category: BaseHelpDeskCategory) {
        categories.value = category
    }
}
