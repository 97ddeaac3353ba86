/*
 * A named favorites list tied to a category, whose kind is chosen by the type string. The helper
 * methods create or test lists against fixed type literals.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FavoriteList extends BaseObject {
    @JsonField
    public String name;

    @JsonField(name = "category_id")
    public int categoryId;

    @JsonField(name = "type")
    public String type;

    public FavoriteList() {
        // A new list passes -1 to BaseObject and starts with empty name and type and category 0.
        super(-1);
        this.name = "";
        this.categoryId = 0;
        this.type = "";
    }

    public static FavoriteList createHaveIt() {
        FavoriteList list = new FavoriteList();
        // This is the same literal isHaveIt tests, so a list made here reports true there.
        list.type = "haveit";
        return list;
    }

    public boolean isEcommerce() {
        // The literal comes first, so a null type returns false instead of throwing.
        return "ecommerce".equals(type);
    }

    public boolean isHaveIt() {
        return "haveit".equals(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeInt(this.categoryId);
        dest.writeString(this.type);
    }

    public FavoriteList(Parcel in) {
        super(in);
        this.name = in.readString();
        this.categoryId = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<FavoriteList> CREATOR = new Parcelable.Creator<FavoriteList>() {
        @Override
        public FavoriteList createFromParcel(Parcel source) {
            return new FavoriteList(source);
        }

        @Override
        public FavoriteList[] newArray(int size) {
            return new FavoriteList[size];
        }
    };
}
