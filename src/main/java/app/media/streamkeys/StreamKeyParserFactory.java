/*
 * Decorates a parser so that what it parses is narrowed to a fixed list of stream keys. The
 * wrapped parser reads the stream first. Its result is then handed to applyStreamKeys with the
 * keys given at construction.
 */
package app.media.streamkeys;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Deprecated
public final class StreamKeyParserFactory<T extends StreamKeyFilterable<T>> implements ParsingLoadable.Parser<T> {
    private final ParsingLoadable.Parser<? extends T> parserFactory;
    private final List<StreamKey> streamKeys;

    public StreamKeyParserFactory(ParsingLoadable.Parser<? extends T> parserFactory, List<StreamKey> streamKeys) {
        this.parserFactory = parserFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream stream) throws IOException {
        T t = parserFactory.parse(uri, stream);
        // A null or empty key list returns the parsed object untouched, without calling
        // applyStreamKeys.
        return streamKeys == null || streamKeys.isEmpty() ? t : t.applyStreamKeys(streamKeys);
    }
}
