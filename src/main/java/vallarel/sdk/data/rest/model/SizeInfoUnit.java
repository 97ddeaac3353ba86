/*
 * One size group: titles, descriptions, a list of sizes and flags, filled from JSON by its mapper
 * and copied through a Parcel after the RootObject part. The no-argument constructor sets
 * defaults. The private Parcel constructor, reached only through CREATOR, reads the fields back in
 * the exact order writeToParcel wrote them.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.components.RestText;

@JsonObject
public final class SizeInfoUnit extends RootObject {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "titles")
    public List<RestText> titles;
    @JsonField(name = "description")
    public String description;
    @JsonField(name = "description_genitive")
    public String descriptionGenitive;
    @JsonField(name = "values")
    public List<RestSize> values;
    @JsonField(name = "group_index")
    public int groupIndex;
    @JsonField(name = "dominant_title")
    public String dominantTitle;
    @JsonField(name = "system_delimiter")
    public String systemDelimiter;
    @JsonField(name = "should_suggest_sizes")
    public boolean shouldSuggestSizes;
    @JsonField(name = "suggested_title")
    public String suggestedTitle;

    public static final Creator<SizeInfoUnit> CREATOR = new Creator<SizeInfoUnit>() {
        @Override
        public SizeInfoUnit createFromParcel(Parcel source) {
            return new SizeInfoUnit(source);
        }

        @Override
        public SizeInfoUnit[] newArray(int size) {
            return new SizeInfoUnit[size];
        }
    };

    /**
     * descriptionGenitive is not set here and stays null, so serialize leaves it out until it is
     * filled.
     */
    public SizeInfoUnit() {
        title = "";
        titles = new ArrayList<>();
        description = "";
        values = new ArrayList<>();
        groupIndex = 0;
        dominantTitle = "";
        systemDelimiter = "";
        shouldSuggestSizes = false;
        suggestedTitle = "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The RootObject part is written first, and super(in) reads it first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeList(this.titles);
        dest.writeString(this.description);
        dest.writeString(this.descriptionGenitive);
        dest.writeList(this.values);
        dest.writeInt(this.groupIndex);
        dest.writeString(this.dominantTitle);
        dest.writeString(this.systemDelimiter);
        // suggestedTitle comes before the flag, and the flag travels as an int, 1 for true and 0
        // for false.
        dest.writeString(this.suggestedTitle);
        dest.writeInt(this.shouldSuggestSizes? 1 : 0);
    }

    private SizeInfoUnit(Parcel in) {
        super(in);
        this.title = in.readString();
        // Each list is created before readList because readList appends into the list it is given;
        // the class loader rebuilds the stored elements.
        this.titles = new ArrayList<RestText>();
        in.readList(this.titles, RestText.class.getClassLoader());
        this.description = in.readString();
        this.descriptionGenitive = in.readString();
        this.values = new ArrayList<RestSize>();
        in.readList(this.values, RestSize.class.getClassLoader());
        this.groupIndex = in.readInt();
        this.dominantTitle = in.readString();
        this.systemDelimiter = in.readString();
        this.suggestedTitle = in.readString();
        // Any value other than 1 reads back as false.
        this.shouldSuggestSizes = in.readInt() == 1;
    }
}
