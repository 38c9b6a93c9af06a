/*
 * Connects EditEventNameActivity's annotated fields to views in its layout and sends clicks on the
 * two title-bar controls to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. It keeps the two clickable views so unbind can detach their listeners after
 * clearing every field. Each instance binds once, and a second unbind call throws.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class EditEventNameActivity_ViewBinding implements Unbinder {
  private EditEventNameActivity target;

  private View titleBarLeftView;

  private View titleBarRightView;

  @UiThread
  public EditEventNameActivity_ViewBinding(EditEventNameActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEventNameActivity_ViewBinding(final EditEventNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, when the id is missing
    // from the layout. A layout edit that drops a bound id therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // which guards against duplicate onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = Utils.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.etEditContent = Utils.findRequiredViewAsType(source, R.id.et_edit_content, "field 'etEditContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEventNameActivity target = this.target;
    // Clearing target first means a repeated unbind stops at this check instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.ivTitleBarRight = null;
    target.tvTitleBarRight = null;
    target.viewBarLine = null;
    target.etEditContent = null;

    // The clickable views are kept in their own fields because the target's fields are already
    // null at this point and these views still need their listeners removed.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
