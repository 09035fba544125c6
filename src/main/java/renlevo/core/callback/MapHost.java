package renlevo.core.callback;

/**
 * Declares no methods; MapContainer implements it and holds the map.
 */
public interface MapHost {

    /**
     * marker 点击事件
     * marker点击后，获取设备信息，更新到信息框
     */
    interface MarkerListener {
    }

}
