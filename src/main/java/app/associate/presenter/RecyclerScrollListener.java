/*
 * Forwards RecyclerView scroll callbacks to a DeviceListPresenter: state changes go to
 * onListScrollStateChanged, and scroll events go to onListScrolled with only the RecyclerView, not
 * the dx and dy deltas. Each super call runs first, so the base OnScrollListener behaviour is
 * kept.
 */
package app.associate.presenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
  public final DeviceListPresenter owner;

  public RecyclerScrollListener(DeviceListPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    owner.onListScrollStateChanged(recyclerView);
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    owner.onListScrolled(recyclerView);
  }
}
