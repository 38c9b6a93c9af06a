/*
 * Shows a list of scheduled events fetched from the server, with a left drawer of category titles
 * that filters the list and a header area that shows the server's "top" event. initData fills the
 * drawer list and wires both RecyclerViews. Each onResume and each new drawer choice calls
 * getData, which posts the current type with the token; on a success code it refills listBeans,
 * refreshes the adapter and fills the header through initViewData. The header background is picked
 * from a stored integer. Clicks on the header or on a list row open EventDetailsActivity with a
 * type extra of 1 or 2 respectively. View fields are bound in onCreateView and released in
 * onDestroyView.
 */
package com.dorrezo.dorrezo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.SearchActivity;
import com.dorrezo.dorrezo.bean.EventListBean;
import com.dorrezo.dorrezo.bean.HomeDrawerBean;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.MyDeteUtils;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.iv_home_show)
    ImageView ivHomeShow;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.tv_home_event_name)
    TextView tvHomeEventName;
    @BindView(R.id.tv_home_day)
    TextView tvHomeDay;
    @BindView(R.id.tv_home_time)
    TextView tvHomeTime;
    @BindView(R.id.recycler_home)
    RecyclerView recyclerHome;
    @BindView(R.id.recycler_home_drawer)
    RecyclerView recyclerHomeDrawer;
    @BindView(R.id.drawer_home)
    DrawerLayout drawerHome;
    @BindView(R.id.ll_home_top)
    LinearLayout llHomeTop;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls its unbind, which nulls
     * the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Drawer entries; the one at selectPosition is the one whose select flag is set, starting with
     * index 0, which initData adds as selected.
     */
    private List<HomeDrawerBean> drawerList = new ArrayList<>();
    private SingleAdapter drawerAdapter;
    /**
     * Index into drawerList of the highlighted category, kept in step with the select flags by the
     * drawer click listener.
     */
    private int selectPosition = 0;
    private SingleAdapter homeAdapter;
    /**
     * getData clears and refills this list and then notifies homeAdapter, which was built over it
     * in initRecycler.
     */
    private List<EventListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Category sent as the type parameter by getData; starts equal to the first drawer title and
     * becomes the title of each newly chosen drawer entry.
     */
    private String type = "全部";
    /**
     * Data from the last successful response; stays null until the first success, and
     * onViewClicked ignores header taps while it is null.
     */
    private EventListBean.DataBean dataBean;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A transparent scrim keeps the content behind the open drawer from being dimmed.
        drawerHome.setScrimColor(Color.TRANSPARENT);
        // The first entry is created selected to match selectPosition 0 and the initial type
        // value.
        drawerList.add(new HomeDrawerBean("全部", true));
        drawerList.add(new HomeDrawerBean("生日", false));
        drawerList.add(new HomeDrawerBean("爱情", false));
        drawerList.add(new HomeDrawerBean("节日", false));
        drawerList.add(new HomeDrawerBean("娱乐", false));
        drawerList.add(new HomeDrawerBean("学习", false));
        drawerList.add(new HomeDrawerBean("工作", false));
        drawerList.add(new HomeDrawerBean("生活", false));
        // Runs after drawerList is filled, so the drawer adapter is built over the full list.
        initRecycler();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is reloaded for the current type each time the
        // fragment comes back to the foreground.
        getData();
        // Background choice read from the userInfo store opened in onCreateView; values 0 to 2
        // pick a header drawable and any other value leaves the current background unchanged.
        int bgImg = SharedUtils.getInteger("bgImg");
        switch (bgImg) {
            case 0:
                llHomeTop.setBackgroundResource(R.drawable.bg_def);
                break;
            case 1:
                llHomeTop.setBackgroundResource(R.drawable.bg_langman);
                break;
            case 2:
                llHomeTop.setBackgroundResource(R.drawable.bg_anjing);
                break;
        }
    }

    private void initRecycler() {
        recyclerHomeDrawer.setLayoutManager(new LinearLayoutManager(context));
        drawerAdapter = new SingleAdapter<HomeDrawerBean>(context, drawerList, R.layout.item_home_drawer) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, HomeDrawerBean homeDrawerBean) {
                TextView tv_drawer = (TextView) holder.getView(R.id.tv_item_home_drawer);
                ImageView iv_drawer = (ImageView) holder.getView(R.id.iv_item_home_drawer);
                tv_drawer.setText(homeDrawerBean.getTitle());
                if (homeDrawerBean.isSelect()) {
                    iv_drawer.setVisibility(View.VISIBLE);
                } else {
                    iv_drawer.setVisibility(View.GONE);
                }
            }
        };
        recyclerHomeDrawer.setAdapter(drawerAdapter);
        drawerAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // A new choice moves the select flag from the old index to the new one, redraws
                // the drawer, closes it and reloads with the new title as type; tapping the
                // current entry only closes the drawer.
                if (position != selectPosition) {
                    drawerList.get(selectPosition).setSelect(false);
                    selectPosition = position;
                    drawerList.get(selectPosition).setSelect(true);
                    // Both the old and the new row changed their flag, so the whole list is
                    // redrawn.
                    drawerAdapter.notifyDataSetChanged();
                    drawerHome.closeDrawer(Gravity.LEFT);
                    type = drawerList.get(position).getTitle();
                    getData();
                } else {
                    drawerHome.closeDrawer(Gravity.LEFT);
                }

            }
        });
        recyclerHome.setLayoutManager(new LinearLayoutManager(context));
        homeAdapter = new SingleAdapter<EventListBean.DataBean.ListBean>(context, listBeans, R.layout.item_home) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, EventListBean.DataBean.ListBean listBean) {
                ImageView iv_home = (ImageView) holder.getView(R.id.iv_item_home);
                TextView tv_name = (TextView) holder.getView(R.id.tv_item_home_event_name);
                TextView tv_time = (TextView) holder.getView(R.id.tv_item_home_event_time);
                TextView tv_day = (TextView) holder.getView(R.id.tv_item_home_event_day);
                tv_name.setText(listBean.getTitle());
                // sendtime arrives as a numeric string in seconds and is scaled to milliseconds,
                // e.g. "1700000000" becomes 1700000000000L; a non-numeric value throws
                // NumberFormatException here.
                String result = MyDeteUtils.getDateToString(Long.parseLong(listBean.getSendtime()) * 1000L);
                tv_time.setText(result);
                // The sign of the value from MyDeteUtils.day chooses the label: a positive value
                // is shown as a count, zero and negative values get fixed texts.
                int day = (int) MyDeteUtils.day(result);
                if (day > 0) {
                    tv_day.setText("还有" + day + "天");
                } else if (day == 0) {
                    tv_day.setText("就在今天");
                } else {
                    tv_day.setText("已过期");
                }
                // The icon is chosen by matching the item's type against the drawer titles other
                // than the first; an unmatched type sets no image, so a recycled row keeps the
                // icon it showed before.
                switch (listBean.getType()) {
                    case "生日":
                        iv_home.setImageResource(R.drawable.icon_shengri);
                        break;
                    case "爱情":
                        iv_home.setImageResource(R.drawable.icon_aiqing);
                        break;
                    case "节日":
                        iv_home.setImageResource(R.drawable.icon_jieri);
                        break;
                    case "娱乐":
                        iv_home.setImageResource(R.drawable.icon_yule);
                        break;
                    case "学习":
                        iv_home.setImageResource(R.drawable.icon_xuexi);
                        break;
                    case "工作":
                        iv_home.setImageResource(R.drawable.icon_work);
                        break;
                    case "生活":
                        iv_home.setImageResource(R.drawable.icon_life);
                        break;
                }
            }
        };
        recyclerHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent(context, EventDetailsActivity.class);
                // Type 2 marks a list row, against 1 for the header, and the clicked bean is
                // passed whole under "list".
                intent.putExtra("type", 2);
                intent.putExtra("list", listBeans.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Opens the userInfo store here because onResume, which runs after onCreateView, reads
        // bgImg from it.
        SharedUtils.init(context, "userInfo");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_home_show, R.id.iv_home_search, R.id.ll_home_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The menu icon toggles the left drawer.
            case R.id.iv_home_show:
                if (drawerHome.isDrawerOpen(Gravity.LEFT)) {
                    drawerHome.closeDrawer(Gravity.LEFT);
                } else {
                    drawerHome.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.iv_home_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.ll_home_top:
                // No response has arrived yet, so there is no header record to open.
                if (dataBean == null) {
                    break;
                }
                // An empty top id means the header item has no stored record of its own, so a
                // toast is shown instead of opening EventDetailsActivity.
                if (!TextUtils.isEmpty(dataBean.getTop().getId())) {
                    Intent intent = new Intent(context, EventDetailsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("top", dataBean.getTop());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("此日程为系统默认,不可编辑!");
                }
                break;
        }
    }

    private void getData() {
        // showLoading is paired with dissLoading in both onSuccess and onError, so the indicator
        // closes whether the request succeeds or fails.
        showLoading(context);
        // POST to SCHEDULELIST tagged with this fragment, carrying the token header and the
        // current type.
        OkGo.<EventListBean>post(ApiConfigs.SCHEDULELIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("type", type)
                .execute(new JsonCallback<EventListBean>() {
                    @Override
                    public void onSuccess(Response<EventListBean> response) {
                        dissLoading();
                        // 2000 is the only code treated as success; any other code shows the
                        // server msg and leaves the list and header as they were.
                        if (response.body().getCode() == 2000) {
                            dataBean = response.body().getData();
                            listBeans.clear();
                            // The list is cleared first so rows from the previous type do not
                            // remain.
                            listBeans.addAll(response.body().getData().getList());
                            homeAdapter.notifyDataSetChanged();
                            // The header is filled only after dataBean is set, since initViewData
                            // reads dataBean.getTop().
                            initViewData();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<EventListBean> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }

    /**
     * Fills the header from dataBean.getTop() with the same seconds-to-milliseconds conversion and
     * day-sign rules as the list rows.
     */
    private void initViewData() {
        tvHomeEventName.setText(dataBean.getTop().getTitle());
        String result = MyDeteUtils.getDateToString(Long.parseLong(dataBean.getTop().getSendtime()) * 1000L);
        int day = (int) MyDeteUtils.day(result);
        if (day > 0) {
            SpannableString spannableString = new SpannableString("还有" + day + "天");
            // Enlarges only the number to 120 px: for day 15 the text starts with a two-character
            // prefix, so the span runs from index 2 to 2 + 2 = 4 and covers "15".
            spannableString.setSpan(new AbsoluteSizeSpan(120), 2, 2 + String.valueOf(day).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHomeDay.setText(spannableString);
        } else if (day == 0) {
            tvHomeDay.setText("就在今天");
        } else {
            tvHomeDay.setText("已过期");
        }
        tvHomeTime.setText(result);
    }
}
