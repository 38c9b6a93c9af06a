/*
 * Binds EventDetailsActivity's fields to its layout views by id and sends clicks on the finish,
 * edit and share icons to onViewClicked. The three clickable views are also held in their own
 * fields because unbind clears the target's fields first and still needs those views to detach
 * listeners. Each instance binds once; unbind may run only once and throws IllegalStateException
 * on a second call.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  private View finishView;

  private View editView;

  private View shareView;

  @UiThread
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method in its message, when the id is
    // missing. A view of the wrong widget class fails the cast in the same way.
    view = Utils.findRequiredView(source, R.id.iv_finish_event_details, "field 'ivFinishEventDetails' and method 'onViewClicked'");
    target.ivFinishEventDetails = Utils.castView(view, R.id.iv_finish_event_details, "field 'ivFinishEventDetails'", ImageView.class);
    finishView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // which guards against a second onViewClicked call from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_event_details_edit, "field 'ivEventDetailsEdit' and method 'onViewClicked'");
    target.ivEventDetailsEdit = Utils.castView(view, R.id.iv_event_details_edit, "field 'ivEventDetailsEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_event_details_share, "field 'ivEventDetailsShare' and method 'onViewClicked'");
    target.ivEventDetailsShare = Utils.castView(view, R.id.iv_event_details_share, "field 'ivEventDetailsShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only written to or drawn, so no listener is attached to them.
    target.tvEventDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_event_details_name, "field 'tvEventDetailsName'", TextView.class);
    target.tvEventDetailsDay = Utils.findRequiredViewAsType(source, R.id.tv_event_details_day, "field 'tvEventDetailsDay'", TextView.class);
    target.tvEventDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_event_details_time, "field 'tvEventDetailsTime'", TextView.class);
    target.llEventDetails = Utils.findRequiredViewAsType(source, R.id.ll_event_details, "field 'llEventDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A null target marks the binding as released, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinishEventDetails = null;
    target.ivEventDetailsEdit = null;
    target.ivEventDetailsShare = null;
    target.tvEventDetailsName = null;
    target.tvEventDetailsDay = null;
    target.tvEventDetailsTime = null;
    target.llEventDetails = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    finishView.setOnClickListener(null);
    finishView = null;
    editView.setOnClickListener(null);
    editView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
