/*
 * Empty interface with no methods; it declares no contract itself.
 */
package app.player.core;

public interface PlayerCallbacks {
}
