/*
 * Holds the progress payload as received over REST, parcelable through @Parcelize, and converts it
 * to the domain Progress.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.Progress

@Parcelize
@JsonObject
class RestProgress(

        @JsonField(name = ["text"])
        var text: RestText? = null,

        @JsonField(name = ["numeric"])
        var progress: Int? = null

) : Parcelable {

    /**
     * Either field may be null; Progress.create decides whether that still yields a Progress.
     */
    fun toProgress(): Progress? = Progress.create(progress, text?.toProgressiveText())

}
