/*
 * Connects a SortSelectActivity to its layout. It finds the cancel text, the save text and the
 * recycler list by resource id, stores them in the activity's fields, and sends clicks on both
 * texts to the activity's onViewClicked. It keeps its own references to the two clickable views so
 * that unbind can detach their listeners later, and unbind may run only once after construction.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class SortSelectActivity_ViewBinding implements Unbinder {
  private SortSelectActivity target;

  private View cancelView;
  private View saveView;

  @UiThread
  public SortSelectActivity_ViewBinding(SortSelectActivity target) {
    // The one-argument form searches from the window's decor view, so the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortSelectActivity_ViewBinding(final SortSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort_select_cancel, "field 'tvSortSelectCancel' and method 'onViewClicked'");
    target.tvSortSelectCancel = Utils.castView(view, R.id.tv_sort_select_cancel, "field 'tvSortSelectCancel'", TextView.class);
    cancelView = view;
    // Both texts share one handler, and the activity tells them apart by the view passed in. The
    // debouncing listener guards against rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_select_save, "field 'tvSortSelectSave' and method 'onViewClicked'");
    target.tvSortSelectSave = Utils.castView(view, R.id.tv_sort_select_save, "field 'tvSortSelectSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSortSelect = Utils.findRequiredViewAsType(source, R.id.recycler_sort_select, "field 'recyclerSortSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortSelectActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortSelectCancel = null;
    target.tvSortSelectSave = null;
    target.recyclerSortSelect = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
