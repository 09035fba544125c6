package renlevo.core.callback;

/**
 * 地图上面展示marker
 */
public interface MapOverlayListener {
}
