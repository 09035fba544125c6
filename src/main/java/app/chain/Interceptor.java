/*
 * Base class for a request step. It first asks canHandle, then runs its optional handler chain,
 * then runs execute. A request it cannot handle is passed on through onNext unchanged. If the
 * handler chain calls onComplete, that error code ends the request before execute runs, and
 * setting skipChain on the request bypasses the chain entirely.
 */
package app.chain;

import androidx.annotation.NonNull;

public abstract class Interceptor {

    public HandlerChain handlerChain;

    public void process(@NonNull final PageRequest request,
                        @NonNull final ChainCallback callback) {
        if (canHandle(request)) {
            // Attached handlers run first unless the request asks to skip them.
            if (handlerChain != null && !request.skipChain) {
                handlerChain.handle(request, new ChainCallback() {
                    @Override
                    public void onNext() {
                        execute(request, callback);
                    }

                    @Override
                    public void onComplete(final int errorCode) {
                        callback.onComplete(errorCode);
                    }
                });
            } else {
                execute(request, callback);
            }
        } else {
            // Declining a request lets the next interceptor in the sequence see it.
            callback.onNext();
        }
    }

    public Interceptor addHandler(@NonNull final ChainHandler chainHandler) {
        if (chainHandler != null) {
            // The chain is created on the first non-null handler, so an interceptor without
            // handlers keeps null and goes straight to execute.
            if (handlerChain == null) {
                handlerChain = new HandlerChain();
            }
            handlerChain.add(chainHandler);
        }
        // Returns this so addHandler calls can be chained.
        return this;
    }

    public abstract boolean canHandle(@NonNull final PageRequest request);

    public abstract void execute(@NonNull final PageRequest request,
                                 @NonNull final ChainCallback callback);

    @Override
    public String toString() {
        // The simple class name identifies the interceptor, for example when it is logged.
        return this.getClass().getSimpleName();
    }
}
