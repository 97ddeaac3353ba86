/*
 * Declares how a parsed object yields a version narrowed to given stream keys.
 */
package app.media.streamkeys;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

@Deprecated
public interface StreamKeyFilterable<T> {

    T applyStreamKeys(List<StreamKey> streamKeys);

}
