package vallarel.sdk.model;

import android.os.Parcelable;

/**
 *  This interface is used to describe pagination objects
 */
public interface Pagination extends Parcelable {

}
