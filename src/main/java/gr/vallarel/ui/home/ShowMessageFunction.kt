/*
 * Function object that shows a message string through the home fragment.
 */
package gr.vallarel.ui.home

class ShowMessageFunction(private val homeFragment: HomeFragment) : (String) -> Unit {

    override fun invoke(message: String) {
        homeFragment.showMessage(message)
    }
}
