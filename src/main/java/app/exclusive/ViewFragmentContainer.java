/*
 * Fragment container that resolves view ids only inside one given view, as installed by
 * HomeTabController.replaceContainer. The controller argument is not kept. With a null view, every
 * lookup returns null and onHasView reports false.
 */
package app.exclusive;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentContainer;

public class ViewFragmentContainer extends FragmentContainer {
    public final View view;

    public ViewFragmentContainer(HomeTabController controller, View view) {
        this.view = view;
    }

    @Override
    @Nullable
    public View onFindViewById(int id) {
        return this.view == null ? null : this.view.findViewById(id);
    }

    @Override
    public boolean onHasView() {
        return this.view != null;
    }
}
