/*
 * Binds a ListingSuggestionsDelegate through a SectionedItemAdapter and checks that a view holder
 * rebound to another section holds only that section's suggestions in its inner RecyclerView. The
 * delegate's collaborators are real objects over null-answering proxies, with an AuthSession kept
 * in test SharedPreferences. The holder is created and bound by hand, so one holder serves two
 * sections, as a recycled row would.
 */
package app.sections.adapter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import addtocart2.AddToCartProxy
import app.adapter.SectionedItemAdapter
import app.api.AuthSession
import app.api.Base64Encoder
import app.api.SessionStorage
import app.api.SessionValidator
import app.fragment.CurrencyFormatter
import com.niobiumlabs.android.apps.vallarel.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torrano.TorraNoProxy
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.domain.entities.category.CategoryLogo
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSuggestions

@RunWith(RobolectricTestRunner::class)
class ListingSuggestionsDelegateTest {

    /**
     * Themed context so the suggestion row layout inflates.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * One CategoryLogo per name, each with a GoToUrl and an image url built from that name. The
     * trailing section arguments are null.
     */
    private fun section(id: String, vararg names: String) = ContentSectionListingSuggestions(
        id, names.map { CategoryLogo(GoToUrl("https://shop.example/$it"), UrlImage("https://shop.example/$it.png")) }, null, null, null
    )

    /** A suggestions row bound again, for another section, holds that section's suggestions alone. */
    @Test
    fun aRowBoundAgainHoldsOnlyTheNewSectionsSuggestions() {
        val session = AuthSession(
            SessionStorage(context.getSharedPreferences("session", Context.MODE_PRIVATE)),
            SessionValidator("client", "secret", Base64Encoder())
        )
        val delegate = ListingSuggestionsDelegate(
            context, LayoutInflater.from(context), CurrencyFormatter.forCurrency(Currency.euro),
            TorraNoProxy(MainScope(), proxy(), session), null, {}, AddToCartProxy(MainScope(), proxy()), {}
        )
        // The delegate is set as the default, so the ContentSection items here are bound by it.
        val sections = SectionedItemAdapter.SectionedAdapterBuilder
            .createWithClass(context, null, ContentSection::class.java)
            .setDefaultDelegate(delegate)
            .build()
        sections.setItems(listOf(section("first", "boots", "sandals")))
        // Created once for position 0's view type and reused for both binds.
        val holder = sections.createViewHolder(FrameLayout(context), sections.getItemViewType(0))
        sections.bindViewHolder(holder, 0)

        sections.setItems(listOf(section("second", "scarves")))
        sections.bindViewHolder(holder, 0)

        // The first section had two suggestions, so a count of 1 shows the old ones were not kept.
        assertEquals(1, holder.itemView.findViewById<RecyclerView>(R.id.listing_suggestions_list)!!.adapter!!.itemCount)
    }

    /**
     * Proxy of T that answers null to every call.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
