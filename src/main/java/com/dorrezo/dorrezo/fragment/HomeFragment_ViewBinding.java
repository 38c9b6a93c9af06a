/*
 * Binds HomeFragment's view fields to views in its inflated layout and routes clicks on the menu
 * icon, the search icon and the header layout to target.onViewClicked. The constructor looks up
 * each required view by id, failing with the quoted field name if it is missing or of the wrong
 * type. It keeps the three clickable views so unbind can detach their listeners. unbind nulls
 * every field the constructor set and may run only once.
 */
package com.dorrezo.dorrezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivHomeShowView;

  private View ivHomeSearchView;

  private View llHomeTopView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_show, "field 'ivHomeShow' and method 'onViewClicked'");
    target.ivHomeShow = Utils.castView(view, R.id.iv_home_show, "field 'ivHomeShow'", ImageView.class);
    ivHomeShowView = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession, so a double tap
    // does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch' and method 'onViewClicked'");
    target.ivHomeSearch = Utils.castView(view, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    ivHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one call because they need no listener.
    target.tvHomeEventName = Utils.findRequiredViewAsType(source, R.id.tv_home_event_name, "field 'tvHomeEventName'", TextView.class);
    target.tvHomeDay = Utils.findRequiredViewAsType(source, R.id.tv_home_day, "field 'tvHomeDay'", TextView.class);
    target.tvHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'tvHomeTime'", TextView.class);
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
    target.recyclerHomeDrawer = Utils.findRequiredViewAsType(source, R.id.recycler_home_drawer, "field 'recyclerHomeDrawer'", RecyclerView.class);
    target.drawerHome = Utils.findRequiredViewAsType(source, R.id.drawer_home, "field 'drawerHome'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_top, "field 'llHomeTop' and method 'onViewClicked'");
    target.llHomeTop = Utils.castView(view, R.id.ll_home_top, "field 'llHomeTop'", LinearLayout.class);
    llHomeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeShow = null;
    target.ivHomeSearch = null;
    target.tvHomeEventName = null;
    target.tvHomeDay = null;
    target.tvHomeTime = null;
    target.recyclerHome = null;
    target.recyclerHomeDrawer = null;
    target.drawerHome = null;
    target.llHomeTop = null;

    // The listeners are removed from the stored views too, since each one holds a reference to
    // target.
    ivHomeShowView.setOnClickListener(null);
    ivHomeShowView = null;
    ivHomeSearchView.setOnClickListener(null);
    ivHomeSearchView = null;
    llHomeTopView.setOnClickListener(null);
    llHomeTopView = null;
  }
}
