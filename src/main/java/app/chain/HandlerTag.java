/*
 * Empty marker interface that extends FenceActionHandler and adds no members.
 */
package app.chain;

public interface HandlerTag extends FenceActionHandler {
}
