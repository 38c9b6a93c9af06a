/*
 * Connects AddEventActivity to its layout: it looks up each view by id, stores the seven it keeps
 * in the activity's fields, and sends clicks on the back arrow, the save text and the three form
 * rows to onViewClicked(View). unbind() clears those fields, detaches every listener, and may run
 * only once.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

/**
 * Binds the event form's views; the back and save buttons and the three form rows go to
 * onViewClicked(View).
 */
public class AddEventActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; a second unbind() then throws.
   */
  private AddEventActivity target;

  /**
   * The five clickable views are held here so unbind() can remove their listeners; the three form
   * rows are not stored on the activity.
   */
  private View titleBarLeftView;
  private View titleBarRightView;
  private View nameView;
  private View sortView;
  private View timeView;

  @UiThread
  public AddEventActivity_ViewBinding(AddEventActivity target) {
    // Looks views up from the window's decor view, so ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEventActivity_ViewBinding(final AddEventActivity target, View source) {
    this.target = target;

    // One listener serves all five views and passes on the clicked view, so onViewClicked can tell
    // them apart by id; being a debouncing listener, it drops rapid repeat clicks.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    titleBarLeftView = view;
    view.setOnClickListener(listener);
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onViewClicked'");
    target.tvTitleBarRight = Utils.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    titleBarRightView = view;
    view.setOnClickListener(listener);
    // The rows are only click targets, so they are bound under the method name alone.
    nameView = Utils.findRequiredView(source, R.id.ll_add_event_name, "method 'onViewClicked'");
    nameView.setOnClickListener(listener);
    sortView = Utils.findRequiredView(source, R.id.ll_add_event_sort, "method 'onViewClicked'");
    sortView.setOnClickListener(listener);
    timeView = Utils.findRequiredView(source, R.id.ll_add_event_time, "method 'onViewClicked'");
    timeView.setOnClickListener(listener);
    target.tvAddEventName = Utils.findRequiredViewAsType(source, R.id.tv_add_event_name, "field 'tvAddEventName'", TextView.class);
    target.tvAddEventSort = Utils.findRequiredViewAsType(source, R.id.tv_add_event_sort, "field 'tvAddEventSort'", TextView.class);
    target.tvAddEventTime = Utils.findRequiredViewAsType(source, R.id.tv_add_event_time, "field 'tvAddEventTime'", TextView.class);
    target.switchAddEventTop = Utils.findRequiredViewAsType(source, R.id.switch_add_event_top, "field 'switchAddEventTop'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.tvTitleBarRight = null;
    target.tvAddEventName = null;
    target.tvAddEventSort = null;
    target.tvAddEventTime = null;
    target.switchAddEventTop = null;

    // Listeners are removed so the views stop calling into the closed activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
