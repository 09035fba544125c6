/*
 * Empty class with no fields or methods; instances hold no state.
 */
package app.player.core;

public class PlayerConfig2 {
}
