/*
 * Models a closed set of SKU section choices as a sealed hierarchy: five data-free singleton
 * objects and QNA, which carries a comment id. Each subtype has its own writeToParcel and CREATOR,
 * and nothing they write names the subtype, so whoever reads the parcel must already know which
 * subtype's CREATOR to use. Singletons write one int that their creator reads and discards,
 * returning the existing object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Because the class is sealed, every subtype is declared here, so a when over OpenSkuSection can
 * be exhaustive without an else branch.
 */
public sealed class OpenSkuSection : RootObject {
    public object DESCRIPTION : OpenSkuSection() {
        override fun describeContents(): Int = 0

        /**
         * The int is a placeholder; DESCRIPTION's creator reads it back and ignores it so the
         * parcel position stays aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuSection.DESCRIPTION> = object :
            Parcelable.Creator<OpenSkuSection.DESCRIPTION> {
            override fun createFromParcel(parcel: Parcel): OpenSkuSection.DESCRIPTION {
                parcel.readInt()
                return OpenSkuSection.DESCRIPTION
            }

            override fun newArray(size: Int): Array<OpenSkuSection.DESCRIPTION?> = arrayOfNulls(size)
        }
    }

    /**
     * commentId defaults to -1 when the caller gives none; unlike the singletons, a QNA is a fresh
     * instance after every read.
     */
    public class QNA(
        public val commentId: Long = -1,
    ) : OpenSkuSection() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            // Only the long is written, with no flag, so the -1 default passes through a parcel
            // like any other value.
            dest.writeLong(this.commentId)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<OpenSkuSection.QNA> = object :
                Parcelable.Creator<OpenSkuSection.QNA> {
                // Reads exactly one long, matching writeToParcel; reading it with another
                // subtype's creator would consume an int instead and misalign the parcel.
                override fun createFromParcel(parcel: Parcel): OpenSkuSection.QNA = OpenSkuSection.QNA(
                    commentId = parcel.readLong(),
                )
                override fun newArray(size: Int): Array<OpenSkuSection.QNA?> = arrayOfNulls(size)
            }
        }
    }

    public object REVIEWS : OpenSkuSection() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuSection.REVIEWS> = object :
            Parcelable.Creator<OpenSkuSection.REVIEWS> {
            override fun createFromParcel(parcel: Parcel): OpenSkuSection.REVIEWS {
                parcel.readInt()
                return OpenSkuSection.REVIEWS
            }

            override fun newArray(size: Int): Array<OpenSkuSection.REVIEWS?> = arrayOfNulls(size)
        }
    }

    public object SHOPS : OpenSkuSection() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuSection.SHOPS> = object :
            Parcelable.Creator<OpenSkuSection.SHOPS> {
            override fun createFromParcel(parcel: Parcel): OpenSkuSection.SHOPS {
                parcel.readInt()
                return OpenSkuSection.SHOPS
            }

            override fun newArray(size: Int): Array<OpenSkuSection.SHOPS?> = arrayOfNulls(size)
        }
    }

    public object SPECIFICATIONS : OpenSkuSection() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuSection.SPECIFICATIONS> = object :
            Parcelable.Creator<OpenSkuSection.SPECIFICATIONS> {
            override fun createFromParcel(parcel: Parcel): OpenSkuSection.SPECIFICATIONS {
                parcel.readInt()
                return OpenSkuSection.SPECIFICATIONS
            }

            override fun newArray(size: Int): Array<OpenSkuSection.SPECIFICATIONS?> = arrayOfNulls(size)
        }
    }

    /**
     * NONE follows the same placeholder-int pattern as the other singletons, and its
     * createFromParcel returns the shared object.
     */
    public object NONE : OpenSkuSection() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit {
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuSection.NONE> = object :
            Parcelable.Creator<OpenSkuSection.NONE> {
            override fun createFromParcel(parcel: Parcel): OpenSkuSection.NONE {
                parcel.readInt()
                return OpenSkuSection.NONE
            }

            override fun newArray(size: Int): Array<OpenSkuSection.NONE?> = arrayOfNulls(size)
        }
    }
}
