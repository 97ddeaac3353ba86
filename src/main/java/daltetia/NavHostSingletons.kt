/*
 * Holds composable destination lambdas, each showing one kit screen and ignoring the
 * NavBackStackEntry it receives; as vals of an object, every reference yields the same lambda
 * instance.
 */
package daltetia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.daltetia.ButtonsPlaygroundScreen
import designsystem.kit.counters.DSKitCountersScreen
import filters.filterButtonPlaygroundScreen as FilterButtonPlaygroundScreen
import filters.GarsaFenPlaygroundScreen
import filters.DSKitFilterChipPlaygroundScreen as filterChipPlaygroundScreen
import kit.screens.icons.playgroundScreen
import rating.DSKitRatingPlaygroundScreen

internal object NavHostSingletons{

    /**
     * Lambda names do not describe their screens: scaffoldLambda shows ButtonsPlaygroundScreen and
     * toolbarLambda shows playgroundScreen, so check the builders below before wiring one to a
     * route.
     */
    val scaffoldLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildScaffoldScreen() }
    val toolbarLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildToolbarScreen() }

    /**
     * Likewise sectionLambda shows the filter chip playground, listLambda the filter button
     * playground, dialogLambda GarsaFenPlaygroundScreen, gridLambda the rating playground and
     * rowLambda the counters screen.
     */
    val sectionLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildSectionScreen() }
    val listLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildListScreen() }
    val dialogLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildDialogScreen() }
    val gridLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildGridScreen() }
    val rowLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { buildRowScreen() }

    @Composable
    private fun buildDialogScreen() { GarsaFenPlaygroundScreen() }
    @Composable
    private fun buildListScreen() { FilterButtonPlaygroundScreen() }
    @Composable
    private fun buildRowScreen() { DSKitCountersScreen() }
    @Composable
    private fun buildGridScreen() { DSKitRatingPlaygroundScreen() }
    @Composable
    private fun buildSectionScreen() { filterChipPlaygroundScreen() }
    @Composable
    private fun buildScaffoldScreen() { ButtonsPlaygroundScreen() }
    @Composable
    private fun buildToolbarScreen() { playgroundScreen() }

}
