/*
 * Opens the sections UI for a ShowGaldeDor action in one of two ways, chosen by its navigation
 * mode. STACK mode uses only the selected tab's URL. It either pushes a new page onto the stacked
 * bottom sheet already showing or, when no stack exists yet, shows a fresh
 * StackBottomSheetFragment that hosts the first page. Any other mode shows the tabbed sheet built
 * from the whole action. Both page builders return a SectionsBottomSheetFragment that carries the
 * title and URL.
 */
package sections.ui

import androidx.fragment.app.FragmentManager

import app.bottomsheet.StackBottomSheetFragment
import app.bottomsheet.StackBottomSheetViewModel
import app.fragment.FragmentShower
import app.navigation2.NavigationMode

import com.niobiumlabs.android.apps.vallarel.R

import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToSections

import pelrefen.TabbedSectionsBottomSheetFragment

fun showSections(
    action: ShowGaldeDor,
    stackBottomSheetViewModel: StackBottomSheetViewModel,
    fragmentManager: FragmentManager
) {
    if (action.type == NavigationMode.STACK) {
        // selectedTab must be a valid index into actionList, or this lookup throws before anything
        // is shown.
        presentSections(
            title = action.title?.value,
            url = action.actionList[action.selectedTab].url,
            stackBottomSheetViewModel = stackBottomSheetViewModel,
            fragmentManager = fragmentManager
        )
    } else {
        TabbedSectionsBottomSheetFragment
            .create(action)
            .showNow(fragmentManager, TabbedSectionsBottomSheetFragment::class.java.name)
    }
}

private fun presentSections(
    title: String?,
    url: WebUrl,
    stackBottomSheetViewModel: StackBottomSheetViewModel,
    fragmentManager: FragmentManager
) {
    // A null size counts as zero, so the first STACK request opens a new sheet rather than pushing
    // onto one that does not exist.
    val backstackSize = stackBottomSheetViewModel.backStackSize.value ?: 0
    if (backstackSize > 0) {
        stackBottomSheetViewModel.push(
            key = url.value,
            createFragmentLambda = { createStackedFragment(title, url) }
        )
    } else {
        // The url value also serves as this sheet's fragment tag, matching the push key above.
        StackBottomSheetFragment(
            fragmentTag = url.value,
            fragmentProvider = { createModalFragment(title, url) },
            dialogTheme = R.style.SkzThemeOverlay_BottomSheetDialog,
            fragmentReplacementStrategy = FragmentShower()
        ).showNow(fragmentManager, SectionsBottomSheetFragment::class.java.name)
    }
}

private fun createStackedFragment(
    title: String?,
    url: WebUrl
) = SectionsBottomSheetFragment.newInstance(
    title = title,
    url = url
)

private fun createModalFragment(
    title: String?,
    url: WebUrl
) = SectionsBottomSheetFragment.newInstance(
    title = title,
    url = url
)
