/*
 * Route key for opening a web page, holding the URL, an auth flag and a display mode, with
 * companion presets for fixed pages. writeToParcel writes URL, flag, then mode, and the CREATOR
 * reads them back in that order. Equality and hashing use only the URL, so keys that share a URL
 * but differ in auth or mode compare equal.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

class GoToWebView(
    val url: WebUrl,
    val isAuth: Boolean = false,
    val mode: Mode = Mode.DEFAULT,
) : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is GoToWebView && url == other.url
    }

    /**
     * Hashes only the url, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = url.hashCode()

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        url.writeToParcel(dest, flags)
        // The boolean travels as an int. The reader treats any nonzero value as true.
        dest.writeInt(if (isAuth) 1 else 0)
        mode.writeToParcel(dest, flags)
    }

    /**
     * Display mode serialized by its constant name, so renaming a constant breaks reading parcels
     * written under the old name.
     */
    enum class Mode : Parcelable {
        DEFAULT,
        MODAL,
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(this.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Mode> = object : Parcelable.Creator<Mode> {
                override fun newArray(size: Int): Array<Mode?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): Mode {
                    // The !! throws if a null string was read, and valueOf throws
                    // IllegalArgumentException for a name matching no constant.
                    val name = parcel.readString()!!
                    return Mode.valueOf(name)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToWebView> = object : Parcelable.Creator<GoToWebView> {
            override fun newArray(size: Int): Array<GoToWebView?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): GoToWebView = GoToWebView(
                url = WebUrl.CREATOR.createFromParcel(parcel),
                isAuth = parcel.readInt() != 0,
                mode = Mode.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Presets are built when the companion is initialized. requireNotNull throws
         * IllegalArgumentException with "Invalid url" if parseOrNull rejects a literal, failing
         * that initialization. This preset alone sets isAuth to true.
         */
        val contactUs =
            GoToWebView(
                url =
                    requireNotNull(WebUrl.parseOrNull("https://www.marketplace.example/contact-us")) {
                        "Invalid url"
                    },
                isAuth = true,
                mode = Mode.MODAL,
            )

        @JvmStatic
        val terms =
            GoToWebView(
                url =
                    requireNotNull(WebUrl.parseOrNull("https://www.marketplace.example/terms")) {
                        "Invalid url"
                    },
                mode = Mode.MODAL,
            )

        @JvmStatic
        val privacy =
            GoToWebView(
                url =
                    requireNotNull(WebUrl.parseOrNull("https://www.marketplace.example/privacy")) {
                        "Invalid url"
                    },
                mode = Mode.MODAL,
            )

        @JvmStatic
        val digitalServicesAct =
            GoToWebView(
                url =
                    requireNotNull(WebUrl.parseOrNull("https://www.marketplace.example/digital-services-act")) {
                        "Invalid url"
                    },
                mode = Mode.MODAL,
            )
    }
}
