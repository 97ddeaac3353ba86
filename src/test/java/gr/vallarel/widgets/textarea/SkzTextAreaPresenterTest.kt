package gr.vallarel.widgets.textarea

import org.junit.Assert.assertEquals
import org.junit.Test

/** The text area's limits: what its field, limit and counter show for the configuration it is given. */
class SkzTextAreaPresenterTest {
    private val shown = mutableListOf<String>()
    private val presenter = SkzTextAreaPresenter().also {
        it.attach(object : SkzTextAreaView {
            override fun hideCounter() { shown += "no counter" }
            override fun showCounter(number: Int) { shown += "$number left" }
            override fun setTitle(title: String) {}
            override fun setHint(hint: String) {}
            override fun setText(text: String) { shown += "text $text" }
            override fun setCharactersLimit(limit: Int) { shown += "limit $limit" }
        })
    }

    /** A limited field: a longer text given is cut to the limit, and the counter shows what is left, never below 0. */
    @Test
    fun aLimitedTextIsCutAndCounted() {
        presenter.showInitialState("Name tag", "", "Maria from Thessaloniki", 20)
        presenter.updateCounter("Maria", 20)
        assertEquals(listOf("text Maria from Thessalon", "limit 20", "0 left", "15 left"), shown)
    }

    /** No limit (-1): the text stays whole, and neither a limit nor a counter shows. */
    @Test
    fun anUnlimitedTextHasNoCounter() {
        presenter.showInitialState("Note", "", "Ring twice", -1)
        presenter.updateCounter("Ring twice, please", -1)
        assertEquals(listOf("text Ring twice", "no counter"), shown)
    }
}
