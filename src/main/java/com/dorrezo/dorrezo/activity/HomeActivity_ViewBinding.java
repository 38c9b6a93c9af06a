/*
 * Binds HomeActivity's content container, two tab buttons, radio group and add-event image from a
 * view tree, and clears them on unbind, following Butter Knife's generated binding pattern. Only
 * the add-event image gets a click listener here, and it calls the activity's no-argument
 * onViewClicked. The tab buttons are driven by the radio-group listener that the activity sets
 * itself.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;
import com.slh.library.ui.TabRadioButton;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View addEventView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the decor view as the root, so the ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.frHomeContent = Utils.findRequiredViewAsType(source, R.id.fr_home_content, "field 'frHomeContent'", FrameLayout.class);
        target.bottomHomeRb = Utils.findRequiredViewAsType(source, R.id.bottom_home_rb, "field 'bottomHomeRb'", TabRadioButton.class);
        target.bottomMineRb = Utils.findRequiredViewAsType(source, R.id.bottom_mine_rb, "field 'bottomMineRb'", TabRadioButton.class);
        target.homeBottomRg = Utils.findRequiredViewAsType(source, R.id.home_bottom_rg, "field 'homeBottomRg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_home_add_event, "field 'tvHomeAddEvent' and method 'onViewClicked'");
        target.tvHomeAddEvent = Utils.castView(view, R.id.tv_home_add_event, "field 'tvHomeAddEvent'", ImageView.class);
        addEventView = view;
        // A debounced listener drops taps that arrive before it resets, so one burst of taps
        // starts the add-event screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frHomeContent = null;
        target.bottomHomeRb = null;
        target.bottomMineRb = null;
        target.homeBottomRg = null;
        target.tvHomeAddEvent = null;

        // The listener is detached through the saved view because the activity field was just
        // nulled.
        addEventView.setOnClickListener(null);
        addEventView = null;
    }
}
