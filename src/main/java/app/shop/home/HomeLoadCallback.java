/*
 * Empty interface; HomeRepository.fetchData casts any non-null instance to
 * MineHomeView.PageCallback.
 */
package app.shop.home;

public interface HomeLoadCallback {
}
