/*
 * Holds a server-described action with type, title, attributes, extras and url, filled from JSON
 * and also passable through an Android Parcel. `toAction` turns it into an `Action` by looking up
 * the route registered for `type`. `writeToParcel` and `RestActionCreator` must keep the same
 * field order and presence flags, or reading a parcel will misalign.
 */
package vallarel.sdk.data.rest.model.actions

import actions.ActionFactory
import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.navigation.routes.RouteRegistry
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.RestRouteActionAttributes
import vallarel.sdk.data.rest.model.RestRouteActionExtras
import vallarel.sdk.data.rest.model.RootObject

@JsonObject
class RestAction(

    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["attributes"])
    var attributes: RestRouteActionAttributes? = null,

    @JsonField(name = ["extras"])
    var extras: RestRouteActionExtras? = null,

    @JsonField(name = ["url"])
    var url: String? = null
) : RootObject() {

    fun toAction(): Action? {
        // When no route matches `type`, `ActionFactory` receives a null mapping.
        val routeAction = RouteRegistry.findRoute(type)
        return ActionFactory.create(this, routeAction?.map(this))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        // The 0/1 flag tells the reader whether a nested object follows. The flag is written
        // before the object's own data.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes!!.writeToParcel(dest, flags)
        }
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras!!.writeToParcel(dest, flags)
        }
        dest.writeString(url)
    }

    class RestActionCreator : Parcelable.Creator<RestAction> {
        override fun newArray(size: Int): Array<RestAction?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates constructor arguments left to right, so this reads type, title, flag
         * plus attributes, flag plus extras, and url, which is the order `writeToParcel` wrote
         * them.
         */
        override fun createFromParcel(parcel: Parcel): RestAction {

            return RestAction(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    RestRouteActionAttributes.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    RestRouteActionExtras.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()
            )
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestAction> = RestActionCreator()
    }
}
