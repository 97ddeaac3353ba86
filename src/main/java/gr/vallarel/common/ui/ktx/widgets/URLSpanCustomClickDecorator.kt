/*
 * Wraps an existing URLSpan so that a click passes the link's URL to a callback, while the URL,
 * span type id and parceling come from the wrapped span.
 */
package gr.vallarel.common.ui.ktx.widgets

import android.os.Parcel
import android.text.style.URLSpan
import android.view.View

// Routes URL clicks to a custom callback instead of the default URL handling
internal class URLSpanCustomClickDecorator(
    private val decorated: URLSpan,
    private val doOnUrlClick: (String) -> Unit
) : URLSpan(decorated.url) {

    override fun describeContents(): Int = decorated.describeContents()

    override fun getSpanTypeId(): Int = decorated.spanTypeId

    override fun getURL(): String = decorated.url

    /**
     * Unlike the base URLSpan, opens nothing itself; the callback decides what happens.
     */
    override fun onClick(widget: View) {
        doOnUrlClick(url)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        decorated.writeToParcel(dest, flags)
    }
}
