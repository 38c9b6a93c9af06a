/*
 * Hooks the back view and the login image of WxLoginActivity to its onViewClicked handler, which
 * tells them apart by view id. No fields are assigned, only listeners. The two views are kept so
 * unbind can remove their listeners, and unbind throws if called again after clearing.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View backView;
  private View wxLoginView;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wc_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
    wxLoginView = view;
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
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
