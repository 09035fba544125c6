/*
 * Groups several interceptors into one composite interceptor and runs them in order. Each child's
 * process gets a callback whose onNext advances the same iterator, while any onComplete ends the
 * whole sequence with that code. Because a node is itself an Interceptor, it can also carry a
 * handler chain that runs before its children.
 */
package app.chain;

import androidx.annotation.NonNull;

import app.navigation.core.router.util.InterceptorList;

import java.util.Iterator;

public class SequenceNode extends Interceptor {
    public final InterceptorList<Interceptor> interceptors = new InterceptorList<>();

    // Runs the interceptors one after another; each one moves on to the next by calling onNext.
    public final void proceed(@NonNull final Iterator<Interceptor> iterator,
                              @NonNull final PageRequest request,
                              @NonNull final ChainCallback callback) {
        if (iterator.hasNext()) {
            iterator.next().process(request, new ChainCallback() {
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
            // Reached once every child has continued; the node then continues to its own caller.
            callback.onNext();
        }
    }

    @Override
    public boolean canHandle(@NonNull PageRequest request) {
        // An empty node declines the request, so process passes it straight on with onNext.
        return !interceptors.isEmpty();
    }

    @Override
    public void execute(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        proceed(interceptors.iterator(), request, callback);
    }
}
