/*
 * Connects AboutActivity to its layout: it finds the back arrow, title and version views by id,
 * stores them in the activity's fields, and routes back-arrow clicks to onViewClicked(). unbind()
 * reverses this and may run only once per binding.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View titleBarLeftView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception naming the field, instead of leaving a null to
    // crash later.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    // The clickable view is kept so unbind() can remove its listener.
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.tvAboutVersion = null;

    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
  }
}
