/*
 * Turns a list of Uris into Files off the caller's thread: resolveAsync queues a task on the
 * injected ExecutorService, and that task asks MediaFileResolver for the files and passes them to
 * the callback's internalSuccess. The callback therefore runs on an executor thread, after
 * resolveAsync has returned.
 */
package chat.messaging;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import logging.Logger;
import zendesk.core.Callback;
import zendesk.core.MediaFileResolver;

public class UriTaskResolver {
    private final MediaFileResolver fileResolver;
    private final ExecutorService executor;


    public UriTaskResolver(final MediaFileResolver fileResolver, final ExecutorService executor) {
        this.fileResolver = fileResolver;
        this.executor = executor;
    }


    /**
     * Runs on the executor thread; with a null callback the files are still fetched but the result
     * is dropped.
     */
    private void resolveFiles(final List<Uri> uris, final Callback<List<File>> callback) {
        final List<File> files = fileResolver.fetchFilesFromUris(uris);

        if (callback != null) {
            Logger.debug("UriTaskResolver", "Sending to callback success");
            callback.internalSuccess(files);
        }
    }


    public void resolveAsync(final List<Uri> uris, final Callback<List<File>> callback) {
        // The list is captured by reference, not copied, so changes the caller makes to it before
        // the task runs are seen by fetchFilesFromUris.
        executor.execute(() -> {
            resolveFiles(uris, callback);
        });
    }
}
