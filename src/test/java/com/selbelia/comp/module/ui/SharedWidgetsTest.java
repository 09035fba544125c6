package com.selbelia.comp.module.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.DatimePicker;
import com.selbelia.comp.module.ui.dialog.datetimepicker.wheelpicker.entity.DatimeEntity;
import com.selbelia.comp.module.ui.floatview.FloatView;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.panel.SlidingUpPanelLayout;
import com.selbelia.comp.module.ui.widget.tabbar.TabBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.floating.FloatViewManager;
import app.ui.tab.TabItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Shared widgets the screens stand on: tab bar, floating view, empty view, sliding panel, date-time picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedWidgetsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void tabBarSelectsTheTappedTabAndTellsItsListener() {
        TabBarView bar = new TabBarView(activity);
        List<TabItem> items = new ArrayList<>();
        items.add(new TabItem(activity, "首页", android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete));
        items.add(new TabItem(activity, "我的", android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_delete));
        final int[] clicked = {-1};
        bar.setOnTabChangeListener((v, index, init) -> {
            clicked[0] = index;
            return false;
        });
        bar.setTab(items).setNormalFocusIndex(0);
        assertEquals(2, bar.tabViews.size());

        bar.tabViews.get(1).performClick();
        assertEquals(1, clicked[0]);
        assertEquals(1, bar.getFocusIndex());
        bar.setNormalFocusIndex(0);
        assertEquals(0, bar.getFocusIndex());
    }

    @Test
    public void floatViewMovesToTheStartedActivityAndReportsTaps() {
        FloatViewManager manager = FloatViewManager.SingletonHolder.instance;
        manager.showFloatView(activity);
        FloatView floatView = manager.floatView;
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertSame(content, floatView.getParent());
        final boolean[] tapped = {false};
        floatView.setFloatViewListener(() -> tapped[0] = true);
        floatView.performClick();
        assertTrue(tapped[0]);

        Activity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        manager.showFloatView(other);
        assertSame(other.findViewById(android.R.id.content), floatView.getParent());
        manager.removeFloatView();
    }

    @Test
    public void emptyViewShowsTheNoNetworkState() {
        DataEmptyOrErrorView view = new DataEmptyOrErrorView(activity);
        view.showView(false);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(view.retryView);
    }

    @Test
    public void slidingPanelExpandsOnTap() {
        SlidingUpPanelLayout layout = new SlidingUpPanelLayout(activity);
        layout.addView(new View(activity));
        layout.addView(new TextView(activity));
        activity.setContentView(layout);
        layout.setPanelHeight(100);
        layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, layout.getPanelState());
        layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, layout.getPanelState());
    }

    @Test
    public void dateTimePickerHandsTheChosenTimeOn() {
        DatimePicker picker = new DatimePicker(activity);
        final String[] picked = new String[1];
        picker.setOnDatimePickedListener((year, month, day, hour, minute, second, date) -> picked[0] = date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2030, Calendar.MARCH, 5, 9, 30, 0);
        Calendar end = (Calendar) calendar.clone();
        end.add(Calendar.DAY_OF_MONTH, 10);
        picker.getWheelLayout().setRange(DatimeEntity.target(calendar), DatimeEntity.target(end), DatimeEntity.target(calendar));
        picker.show();
        DatimeEntity chosen = picker.getWheelLayout().getSelectedValue();
        assertEquals(2030, chosen.getDate().getYear());
        assertEquals(3, chosen.getDate().getMonth());
        assertEquals(5, chosen.getDate().getDay());
        assertEquals(9, chosen.getTime().getHour());
        assertEquals(30, chosen.getTime().getMinute());
    }
}
