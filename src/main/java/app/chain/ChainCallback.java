/*
 * Lets a chain step continue with onNext or stop with onComplete and an error code.
 */
package app.chain;

public interface ChainCallback extends FenceActionHandler {

    void onNext();

    void onComplete(int errorCode);
}
