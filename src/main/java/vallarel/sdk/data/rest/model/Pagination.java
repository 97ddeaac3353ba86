package vallarel.sdk.data.rest.model;

import android.os.Parcelable;

/**
 * Contains information about pagination for collection responses if they are paginated
 */
public interface Pagination extends Parcelable {
}
