/*
 * Runs a list of ChainHandlers against one request, one after another, linking them through
 * callbacks. When a handler calls onNext, iteration resumes on the same iterator. When a handler
 * calls onComplete, the run ends and the error code goes to the caller. If every handler calls
 * onNext, the caller's onNext fires.
 */
package app.chain;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HandlerChain implements ChainHandler {

    public final List<ChainHandler> handlers = new LinkedList<>();

    public void add(@NonNull ChainHandler chainHandler) {
        // A null handler is dropped here despite the NonNull annotation.
        if (chainHandler != null) {
            handlers.add(chainHandler);
        }
    }

    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        // Each call gets a fresh iterator, so a chain can run for several requests.
        proceed(handlers.iterator(), request, callback);
    }

    // Runs the handlers one after another; each one moves on to the next by calling onNext.
    public final void proceed(@NonNull final Iterator<ChainHandler> iterator,
                              @NonNull final PageRequest request,
                              @NonNull final ChainCallback callback) {
        if (iterator.hasNext()) {
            iterator.next().handle(request, new ChainCallback() {
                @Override
                public void onNext() {
                    proceed(iterator, request, callback);
                }

                @Override
                public void onComplete(final int errorCode) {
                    callback.onComplete(errorCode);
                }
            });
        } else {
            // Both an empty chain and one whose handlers all continued end up here, so the caller
            // gets onNext rather than onComplete.
            callback.onNext();
        }
    }
}
