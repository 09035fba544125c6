/*
 * A single chain step that takes a request and reports back through its callback.
 */
package app.chain;

import androidx.annotation.NonNull;

public interface ChainHandler {
    void handle(@NonNull PageRequest request, @NonNull ChainCallback callback);
}
