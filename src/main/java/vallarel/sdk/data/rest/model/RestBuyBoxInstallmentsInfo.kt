/*
 * Holds the installments block of a buy box as parsed from JSON and turns it into a domain
 * SkuBuyBoxInstallments. It can also be passed through Android parcels. writeToParcel and
 * InstallmentsInfoParcelCreator must keep the same field order: the title first, then an int flag
 * and the action.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.buybox.SkuBuyBoxInstallments

@JsonObject
class RestBuyBoxInstallmentsInfo(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null
) : Parcelable {

    /**
     * Yields null when the title is missing or does not convert to a GarneBex; the action stays
     * optional.
     */
    fun toSkuBuyBoxInstallments() =
        title
            ?.toProgressiveText()
            ?.let { it as? GarneBex }
            ?.let { SkuBuyBoxInstallments(it, action?.toAction()) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeParcelable(title, flags)
            // The action is written inline after a 1 flag, or only a 0 is written when it is
            // absent. Because createFromParcel calls RestAction.CREATOR directly, no class name is
            // stored for the action.
            action?.let { ac -> it.writeInt(1); ac.writeToParcel(it, flags) } ?:
                it.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestBuyBoxInstallmentsInfo> = InstallmentsInfoParcelCreator()
    }

    class InstallmentsInfoParcelCreator : Parcelable.Creator<RestBuyBoxInstallmentsInfo> {

        override fun createFromParcel(parcel: Parcel): RestBuyBoxInstallmentsInfo {
            // Reads in the order the fields were written. The class loader lets the title's type
            // be resolved.
            return RestBuyBoxInstallmentsInfo(
                parcel.readParcelable(RestBuyBoxInstallmentsInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestBuyBoxInstallmentsInfo?> = arrayOfNulls(size)
    }
}
