/*
 * Models a review question as a BaseObject holding a type, a text and a list of answers.
 * LoganSquare maps it to JSON, and Android carries it as a Parcelable.
 */
package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuReviewQuestion extends BaseObject {


  @JsonField
  public String type;
  @JsonField
  public String text;
  @JsonField
  public List<SkuReviewAnswer> answers;

  public SkuReviewQuestion() {
    super(-1L);
    answers = new ArrayList<>();
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // text is written before type, and the Parcel constructor reads them in that same order. The
    // answers go last as a typed list, which is restored through SkuReviewAnswer.CREATOR.
    out.writeString(text);
    out.writeString(type);
    out.writeTypedList(answers);
  }

  public SkuReviewQuestion(Parcel in) {
    super(in);
    text = in.readString();
    type = in.readString();
    answers = new ArrayList<>();
    in.readTypedList(answers, SkuReviewAnswer.CREATOR);
  }

  public static final Parcelable.Creator<SkuReviewQuestion> CREATOR = new Parcelable.Creator<SkuReviewQuestion>() {
    @Override public SkuReviewQuestion createFromParcel(Parcel source) {
      return new SkuReviewQuestion(source);
    }

    @Override public SkuReviewQuestion[] newArray(int size) {
      return new SkuReviewQuestion[size];
    }
  };
}
