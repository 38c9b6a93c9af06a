/*
 * Wires FeedBackActivity's views and click handlers from a view tree and later tears that wiring
 * down, in the form Butter Knife generates for its bindings. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * to the title-bar left icon and the submit text. Both listeners call the activity's single
 * onViewClicked(View), which must tell the two apart by id. The two clickable views are also kept
 * in this object's own fields so unbind can detach their listeners, and unbind may run at most
 * once after construction.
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

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View titleBarLeftView;
    private View submitFeedbackView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Binds against the window's decor view, so every id below must exist somewhere in the
        // activity's content view; a missing one makes Butter Knife throw, naming the quoted field
        // description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
        target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
        titleBarLeftView = view;
        // The clicked View itself is passed through to onViewClicked, which is how the activity
        // knows which of the two clickable views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
        target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
        target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
        target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_feedback, "field 'tvSubmitFeedback' and method 'onViewClicked'");
        target.tvSubmitFeedback = Utils.castView(view, R.id.tv_submit_feedback, "field 'tvSubmitFeedback'", TextView.class);
        submitFeedbackView = view;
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
        FeedBackActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind fail at once instead of
        // touching an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBarLeft = null;
        target.tvTitleBarContent = null;
        target.ivTitleBarRight = null;
        target.tvTitleBarRight = null;
        target.viewBarLine = null;
        target.etFeedbackContent = null;
        target.tvSubmitFeedback = null;

        // Listeners are removed through the saved views because the activity's own references to
        // them were nulled just above.
        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;
        submitFeedbackView.setOnClickListener(null);
        submitFeedbackView = null;
    }
}
