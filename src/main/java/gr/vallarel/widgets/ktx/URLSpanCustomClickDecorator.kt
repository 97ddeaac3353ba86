package gr.vallarel.widgets.ktx

import android.os.Parcel
import android.text.style.URLSpan
import android.view.View

/**
 * Wraps an existing URLSpan so clicks go to clickHandler instead of opening the link; type id, URL
 * and parcel form all come from the wrapped span.
 */
private class URLSpanCustomClickDecorator(private val decorated: URLSpan, private val clickHandler: (url: String) -> Unit) :
  URLSpan(decorated.url) {
  override fun getSpanTypeId(): Int = decorated.spanTypeId

  override fun getURL(): String = decorated.url

  override fun describeContents(): Int = decorated.describeContents()
  override fun writeToParcel(parcel: Parcel, flags: Int) = decorated.writeToParcel(parcel, flags)

  override fun onClick(widget: View) {
    clickHandler(url)
  }
}
