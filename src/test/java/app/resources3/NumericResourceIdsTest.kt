/*
 * Under Robolectric, checks that ids from DrawableIds and FontFamilyIds, and one id reached
 * through zendesk.core.R, resolve in the app's resources to entries of the expected names. It also
 * checks that the font id loads a font.
 */
package app.resources3

import androidx.core.content.res.ResourcesCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NumericResourceIdsTest {

    @Test
    fun idsTheCodeNamesByNumberResolveToTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources

        assertEquals("ic_back", resources.getResourceEntryName(DrawableIds.ic_back))
        assertEquals("ic_mode_light", resources.getResourceEntryName(DrawableIds.ic_mode_light))
        // View bindings such as the confirm dialog's look their title up through the R copy zendesk.core.R.
        assertEquals("title", resources.getResourceEntryName(zendesk.core.R.id.title))
        // ResourcesCompat.getFont loads the font through the resources, so a non-null result shows
        // the id points at a loadable font.
        assertNotNull(ResourcesCompat.getFont(RuntimeEnvironment.getApplication(), FontFamilyIds.tt_commons_pro_normal))
    }
}
