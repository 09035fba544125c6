/*
 * NavMarker implementation with no members of its own; BridgeBase takes one and ignores it.
 */
package app.device.bridge;

import app.shop.nav.NavMarker;

public class BridgeListener implements NavMarker {
}
