/*
 * Wires MineFragment's fields and click handlers to the views in a given source view, and undoes
 * that wiring. The constructor looks up each required view by id, checks its type and stores it in
 * the fragment. For the login area, the recommend row and the exit button it also keeps the view
 * and sets a debounced listener that calls onViewClicked. unbind can run only once: it nulls every
 * field and removes the three listeners.
 */
package com.dorrezo.dorrezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;
import com.slh.library.ui.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View llMineLoginClick;
  private View llMineRecommendClick;
  private View btnMineExitLoginClick;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted string names the field in that error.
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_login, "field 'llMineLogin' and method 'onViewClicked'");
    target.llMineLogin = Utils.castView(view, R.id.ll_mine_login, "field 'llMineLogin'", LinearLayout.class);
    llMineLoginClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerMine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recyclerMine'", RecyclerView.class);
    target.tvItemMine = Utils.findRequiredViewAsType(source, R.id.tv_item_mine, "field 'tvItemMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_recommend, "field 'llMineRecommend' and method 'onViewClicked'");
    target.llMineRecommend = Utils.castView(view, R.id.ll_mine_recommend, "field 'llMineRecommend'", RelativeLayout.class);
    llMineRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_exit_login, "field 'btnMineExitLogin' and method 'onViewClicked'");
    target.btnMineExitLogin = Utils.castView(view, R.id.btn_mine_exit_login, "field 'btnMineExitLogin'", Button.class);
    btnMineExitLoginClick = view;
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
    MineFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvMineName = null;
    target.llMineLogin = null;
    target.recyclerMine = null;
    target.tvItemMine = null;
    target.llMineRecommend = null;
    target.btnMineExitLogin = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners after unbinding.
    llMineLoginClick.setOnClickListener(null);
    llMineLoginClick = null;
    llMineRecommendClick.setOnClickListener(null);
    llMineRecommendClick = null;
    btnMineExitLoginClick.setOnClickListener(null);
    btnMineExitLoginClick = null;
  }
}
