/*
 * Holds a product's size data as decoded from JSON and carries it between Android components as a
 * Parcelable. The no-argument constructor gives every reference field an empty value, and the JSON
 * mapper starts from that. The Parcel constructor reads fields back after RootObject's own fields,
 * in exactly the order writeToParcel writes them.
 */
package vallarel.sdk.data.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Model object for storing all info regarding a product's sizes
 */
@JsonObject
public class SizesInfo extends RootObject {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "available_sizes")
    public List<SizeInfoUnit> availableSizes;

    @JsonField(name = "wizard")
    public WizardInfo wizard;

    @JsonField(name = "size_picker_top_actions")
    public List<RestSizePickerTopAction> sizePickerTopActions;

    @JsonField(name = "locked_size_picker")
    public boolean lockedSizePicker;

    @JsonField(name = "match_sizes")
    public List<String> matchSizes;

    @JsonField(name = "prompt_type")
    public String promptType;

    public SizesInfo() {
        // Keys missing from JSON keep these defaults, so callers see empty strings and lists
        // unless the JSON supplied null or a non-array.
        this.type = "";
        this.promptType = "";

        this.availableSizes = new ArrayList<>();
        this.matchSizes = new ArrayList<>();
        this.wizard = new WizardInfo();
        this.lockedSizePicker = false;
        this.sizePickerTopActions = new ArrayList<>();
    }

    private SizesInfo(Parcel in) {
        // The superclass must read first because writeToParcel writes RootObject's fields before
        // this class's.
        super(in);
        this.type = in.readString();
        this.promptType = in.readString();

        // readTypedList fills the list passed in. A null list written by writeTypedList therefore
        // comes back empty here, not null.
        availableSizes = new ArrayList<>();
        in.readTypedList(availableSizes, SizeInfoUnit.CREATOR);

        matchSizes = new ArrayList<>();
        in.readStringList(matchSizes);

        // The Parcel order differs from the declaration order: type, promptType, available sizes,
        // match sizes, wizard, flag, top actions. A new field must go at the same position in both
        // methods.
        this.wizard = in.readParcelable(WizardInfo.class.getClassLoader());
        // The flag travels as an int. 1 means true, and every other value means false.
        this.lockedSizePicker = in.readInt() == 1;
        // Unlike the two lists above, createTypedArrayList returns null when null was written, so
        // this field can come back null.
        this.sizePickerTopActions = in.createTypedArrayList(RestSizePickerTopAction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeString(this.type);
        out.writeString(this.promptType);

        out.writeTypedList(this.availableSizes);
        out.writeStringList(this.matchSizes);

        out.writeParcelable(wizard, flags);
        out.writeInt(lockedSizePicker ? 1 : 0);
        out.writeTypedList(sizePickerTopActions);
    }

    public static final Parcelable.Creator<SizesInfo> CREATOR = new Parcelable.Creator<SizesInfo>() {
        @Override public SizesInfo createFromParcel(Parcel source) { return new SizesInfo(source); }
        @Override public SizesInfo[] newArray(int size) { return new SizesInfo[size]; }
    };
}
