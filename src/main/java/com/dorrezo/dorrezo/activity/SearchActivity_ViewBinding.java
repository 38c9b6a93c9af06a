/*
 * Binds SearchActivity's close icon, search field, search button, result list and empty label from
 * a view tree and releases them on unbind, in Butter Knife's generated form. The close icon and
 * the search button both get debounced listeners that call the activity's onViewClicked(View),
 * which switches on the view id. Both views are also kept here so unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.dorrezo.dorrezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrezo.dorrezo.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View finishSearchView;
    private View searchButtonView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Roots the lookup at the decor view, which covers all content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_finish_search, "field 'ivFinishSearch' and method 'onViewClicked'");
        target.ivFinishSearch = Utils.castView(view, R.id.iv_finish_search, "field 'ivFinishSearch'", ImageView.class);
        finishSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the single handler tell close from search by its
                // id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws if the view is missing or is not an EditText, so a layout
        // mismatch fails at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
        target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFinishSearch = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.recyclerSearch = null;
        target.tvSearchNoData = null;

        finishSearchView.setOnClickListener(null);
        finishSearchView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
