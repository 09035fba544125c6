/*
 * Empty marker interface that ChainCallback and HandlerTag both extend.
 */
package app.chain;

public interface FenceActionHandler {
}
