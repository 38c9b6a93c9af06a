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

  private View view2131231047;
  private View view2131230848;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wc_back, "method 'onViewClicked'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
    view2131230848 = view;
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


    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
