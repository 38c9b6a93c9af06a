/*
 * Binds ThemeActivity's title bar views and theme grid from the layout into its fields. Clicks on
 * the left title icon go to onViewClicked, which takes no view argument. That icon is the only
 * view given a listener, so it is the only one kept, in titleBarLeftView, for unbind to detach.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  private View titleBarLeftView;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must come first. A
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    // The bar line is needed only as a plain View, so no cast is done.
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.recyclerTheme = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'recyclerTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    // A second unbind throws. After the first one, the activity's view fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.viewBarLine = null;
    target.recyclerTheme = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
