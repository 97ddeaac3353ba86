/*
 * Collects attachment Uris in insertion order; snapshot returns a new list, so later add or clear
 * calls leave earlier snapshots unchanged.
 */
package chat.messaging;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AttachmentList {
    final private List<Uri> uris = new ArrayList<>();


    public void add(Uri uri) {
        uris.add(uri);
    }


    public void clear() {
        uris.clear();
    }


    public Integer size() {
        return uris.size();
    }


    public List<Uri> snapshot() {
        return new ArrayList<>(uris);
    }
}
