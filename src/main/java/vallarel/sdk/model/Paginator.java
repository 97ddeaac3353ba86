package vallarel.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Parsable pagination data of a response
 */

@JsonObject
public class Paginator extends RootObject implements Pagination {
    /**
     * Current page.
     */
    @JsonField
    public int page;

    /**
     * Results per page.
     */
    @JsonField
    public int perPage;

    /**
     * Total number of pages.
     */
    @JsonField(name="total_pages")
    public int totalPages;

    /**
     * Total number of results.
     */
    @JsonField(name="total_results")
    public int totalResults;

    /**
     * All zeros, so hasPages, hasNextPage and isLastPage all return false and isFirstPage is false
     * too.
     */
    public Paginator() {
        this(0, 0, 0, 0);
    }
    /**
     * Paginator constructor.
     *
     * @param totals     total results for this call
     * @param totalPages total TotalPages for this call
     * @param page  current page
     * @param per        results per page
     */
    public Paginator(int totals, int totalPages, int page, int per) {
        this.totalResults = totals;
        this.totalPages = totalPages;
        this.page = page;
        this.perPage = per;
    }

    /**
     * Compare with another object.
     *
     * @return true if is equal
     */
    @Override
    public boolean equals(Object object) {
        // Requires the exact same class, so a subclass instance never equals a Paginator.
        boolean equal = false;
        if (object != null && object.getClass() == getClass()) {
            Paginator p = (Paginator) object;
            equal = (p.totalResults == totalResults && p.totalPages == totalPages
                                && p.page == page && p.perPage == perPage);
        }
        return equal;
    }

    /**
     * Are there any pages?
     *
     * @return true if there are pages
     */
    public boolean hasPages() {
        // A page of 0 means the page is unknown, so it reports no pages even if totalPages > 0.
        return (totalPages > 0 && page > 0);
    }

    /**
     * Are there followup pages?
     *
     * @return true if there are followup pages
     */
    public boolean hasNextPage() {
        // Example: page 2 of 3 gives true, while page 3 of 3 gives false.
        return (page > 0 && page < totalPages);
    }

    /**
     * Is this the first page?
     *
     * @return true if this is the first page
     */
    public boolean isFirstPage() {
        return (page == 1);
    }

    /**
     * Is this the last page?
     *
     * @return true if this is the last page
     */
    public boolean isLastPage() {
        // Uses >= so that a page past the end, such as 4 of 3, still counts as the last page.
        return (page > 0 && page >= totalPages);
    }

    /**
     * Calculate hashCode.
     *
     * @return hash
     */
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal objects' hashes equal.
        return Objects.hash(totalResults, totalPages, page, perPage);
    }

    /**
     * To string override.
     *
     * @return String representation of this object
     */
    public String toString() {
        return "Paginator=[totalResults=" + totalResults
            + ", total_pages=" + totalPages + ", page=" + page + ", per=" + perPage + "]";
    }

    public int getPage() {
        return page;
    }

    public int getTotalResults(){
        return totalResults;
    }

    /**
     * The order must match Paginator(Parcel): totalResults, totalPages, page, perPage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalResults);
        dest.writeInt(this.totalPages);
        dest.writeInt(this.page);
        dest.writeInt(this.perPage);
    }

    public Paginator(Parcel in) {
        super(in);
        this.totalResults = in.readInt();
        this.totalPages = in.readInt();
        this.page = in.readInt();
        this.perPage = in.readInt();
    }

    public static final Parcelable.Creator<Paginator> CREATOR = new Parcelable.Creator<Paginator>() {
        @Override
        public Paginator createFromParcel(Parcel source) {
            return new Paginator(source);
        }

        @Override
        public Paginator[] newArray(int size) {
            return new Paginator[size];
        }
    };
}
