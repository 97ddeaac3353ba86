/*
 * Opens a product page and uses it to call AppUtils.openSkuActivity for a gift-card variant with
 * id 42. The intent that the shadow recorded is then built into a second activity. The test checks
 * that this activity reached RESUMED, that the activity and its fragment have their injected
 * members, and that the fragment's arguments carry the variant's id. No server rule is used; the
 * assertions only cover the lifecycle, the injected members and the arguments.
 */
package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.sku.variant.VariantSelectionState
import gr.vallarel.utils.AppUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import gr.vallarel.ui.settings.UserSettingsActivityTest
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/**
 * The product page opens from the intent that AppUtils.openSkuActivity builds, and the app's component
 * (DaggerAppComponent, built by the app's BaseApplication) injects the activity and its SkuVerticalFragment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSettingsActivityTest.ComponentApp::class)
class SkuPageOpensThroughDiTest {

    @Test
    fun variantOpensItsProductPageWithTheInjectedMembers() {
        // Only the variant's 42 is checked; the id 41 of this first page is not.
        val intent = Intent(RuntimeEnvironment.getApplication(), SkuVerticalActivity::class.java)
            .putExtra("abstract_sku_id", 41L)
        val page = Robolectric.buildActivity(SkuVerticalActivity::class.java, intent).setup().get()
        // The !! fails if the colour string does not parse.
        val white = HexColor.parse("#ffffff")!!
        val variant = SkuVariant.GiftCard(
            42L, null, GarneBex(NonBlankString("Gift card"), ThemedHexColor(white, white)),
            VariantSelectionState.AVAILABLE,
        )
        // the variant tap of the SKU page
        AppUtils.openSkuActivity(variant, "Gift card", page, Bundle(), page.analyticsLogger)

        // nextStartedActivity returns the intent that openSkuActivity started, which builds the
        // variant's page exactly as the app would receive it.
        val variantController = Robolectric.buildActivity(SkuVerticalActivity::class.java,
            shadowOf(page).nextStartedActivity).setup()
        val variantPage = variantController.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(Lifecycle.State.RESUMED, variantPage.lifecycle.currentState)
        assertNotNull(variantPage.cartDataSource)
        val fragment = variantPage.supportFragmentManager.fragments.filterIsInstance<SkuVerticalFragment>().single()
        // The fragment's arguments must carry the id from the intent that openSkuActivity built.
        assertEquals(42L, fragment.requireArguments().getLong("abstract_sku_id"))
        // get() asks the injected provider for an instance, so this checks the provider's binding,
        // not only the field.
        assertNotNull(fragment.skuDataSourceProvider.get())
        assertNotNull(fragment.cartRepository)
        variantController.pause().stop().destroy() // the next test's screens start with no frame of this one pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
