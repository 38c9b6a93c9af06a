/*
 * Shows one event (its title, date and a day countdown) and lets the user open it for editing or
 * share a snapshot of it to WeChat. The event arrives as a serialized bean whose class depends on
 * the int extra "type" (1 "top", 2 "list", 3 "search"). Every later step picks the same bean by
 * that type. initViewData renders whichever bean is set. changeData, an EventBus subscriber
 * registered in onCreate, writes incoming edits into that bean and renders again. Sharing opens a
 * bottom popup whose entries draw the details layout into a bitmap and hand it to WechatShareUtil.
 */
package com.dorrezo.dorrezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.EventListBean;
import com.dorrezo.dorrezo.bean.SearchBean;
import com.dorrezo.dorrezo.event.EventBean;
import com.dorrezo.dorrezo.util.GlideImageLoaderUtil;
import com.dorrezo.dorrezo.util.WechatShareUtil;
import com.slh.library.base.BaseActivity;
import com.slh.library.utils.MyDeteUtils;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 事件详情页面
 */

public class EventDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_finish_event_details)
    ImageView ivFinishEventDetails;
    @BindView(R.id.iv_event_details_edit)
    ImageView ivEventDetailsEdit;
    @BindView(R.id.iv_event_details_share)
    ImageView ivEventDetailsShare;
    @BindView(R.id.tv_event_details_name)
    TextView tvEventDetailsName;
    @BindView(R.id.tv_event_details_day)
    TextView tvEventDetailsDay;
    @BindView(R.id.tv_event_details_time)
    TextView tvEventDetailsTime;
    @BindView(R.id.ll_event_details)
    LinearLayout llEventDetails;
    /**
     * Only the bean that matches type is non-null. For any other type all three stay null and the
     * screen keeps the layout's own texts.
     */
    private EventListBean.DataBean.TopBean topBean;
    private EventListBean.DataBean.ListBean listBean;
    private SearchBean.DataBean dataBean;
    /**
     * Read once from the intent; it is 0 when the extra is missing.
     */
    private int type;
    /**
     * Created anew on each share tap and kept so that onDestroy and the popup's own entries can
     * dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Holds the most recently created instance; set in onCreate and cleared in its onDestroy.
     */
    public static Activity sInstance;
    /*
     * 屏幕的高度
     */
    private int height = 0;
    /*
     * 屏幕的宽度
     */
    private int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this registration changeData would never
        // receive EventBean posts.
        EventBus.getDefault().register(this);
        sInstance = this;
        type = getIntent().getIntExtra("type", 0);

        // The extra key follows type: "top", "list" or "search". The edit action later passes the
        // same key on to AddEventActivity.
        if (type == 1) {
            topBean = (EventListBean.DataBean.TopBean) getIntent().getSerializableExtra("top");
        } else if (type == 2) {
            listBean = (EventListBean.DataBean.ListBean) getIntent().getSerializableExtra("list");
        } else if (type == 3) {
            dataBean = (SearchBean.DataBean) getIntent().getSerializableExtra("search");
        }

        initViewData();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //得到宽度高度
        height = dm.heightPixels;
        width = dm.widthPixels;

        // bgImg selects the background of the details layout: 0, 1 and 2 map to three drawables,
        // and any other stored value leaves the layout's own background. The same layout is
        // captured for sharing, so the shared image carries this background.
        SharedUtils.init(this,"userInfo");
        int bgImg = SharedUtils.getInteger("bgImg");
        switch (bgImg) {

            case 0:
                llEventDetails.setBackgroundResource(R.drawable.bg_def);
                break;

            case 1:
                llEventDetails.setBackgroundResource(R.drawable.bg_langman);
                break;

            case 2:
                llEventDetails.setBackgroundResource(R.drawable.bg_anjing);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy removes the popup while the activity window still
        // exists. The dismiss listener also restores full window alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference only if it still points at this instance, so a newer
        // instance that already replaced it stays reachable.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * The three branches differ only in which bean they read. sendtime must be a decimal whole
     * number; it is multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000, and
     * a non-numeric value throws NumberFormatException. The formatted string is shown as the date
     * and also passed to MyDeteUtils.day, whose sign picks the text: positive gives "还有N天", zero
     * gives "就在今天" and negative gives "已过期".
     */
    private void initViewData() {
        if (type == 1) {
            String str = MyDeteUtils.getDateToString(Long.parseLong(topBean.getSendtime()) * 1000L);
            int day = (int) MyDeteUtils.day(str);
            if (day > 0) {
                Spannable wordToSpan = new SpannableString("还有" + day + "天");
                // The span covers only the digits, from index 2 (just after "还有") to 2 plus their
                // length. For day = 15 the text is "还有15天", and indices 2 to 4 ("15") are drawn at
                // 120 px.
                wordToSpan.setSpan(new AbsoluteSizeSpan(120), 2, String.valueOf(day).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEventDetailsDay.setText(wordToSpan);
            } else if (day == 0) {
                tvEventDetailsDay.setText("就在今天");
            } else {
                tvEventDetailsDay.setText("已过期");
            }
            tvEventDetailsName.setText(topBean.getTitle());
            tvEventDetailsTime.setText(str);
        } else if (type == 2) {
            String str = MyDeteUtils.getDateToString(Long.parseLong(listBean.getSendtime()) * 1000L);
            int day = (int) MyDeteUtils.day(str);
            if (day > 0) {
                Spannable wordToSpan = new SpannableString("还有" + day + "天");
                wordToSpan.setSpan(new AbsoluteSizeSpan(120), 2, String.valueOf(day).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEventDetailsDay.setText(wordToSpan);
            } else if (day == 0) {
                tvEventDetailsDay.setText("就在今天");
            } else {
                tvEventDetailsDay.setText("已过期");
            }
            tvEventDetailsName.setText(listBean.getTitle());
            tvEventDetailsTime.setText(str);
        } else if (type == 3) {
            String str = MyDeteUtils.getDateToString(Long.parseLong(dataBean.getSendtime()) * 1000L);
            int day = (int) MyDeteUtils.day(str);
            if (day > 0) {
                Spannable wordToSpan = new SpannableString("还有" + day + "天");
                wordToSpan.setSpan(new AbsoluteSizeSpan(120), 2, String.valueOf(day).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvEventDetailsDay.setText(wordToSpan);
            } else if (day == 0) {
                tvEventDetailsDay.setText("就在今天");
            } else {
                tvEventDetailsDay.setText("已过期");
            }
            tvEventDetailsName.setText(dataBean.getTitle());
            tvEventDetailsTime.setText(str);
        }
    }


    @OnClick({R.id.iv_finish_event_details, R.id.iv_event_details_edit, R.id.iv_event_details_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_event_details:
                finish();
                break;

            case R.id.iv_event_details_edit:
                // type and the current bean are forwarded under the same keys this activity reads.
                // The editor therefore sees values already updated by any earlier changeData call.
                Intent intent = new Intent(this, AddEventActivity.class);
                intent.putExtra("type", type);
                if (type == 1) {
                    intent.putExtra("top", topBean);
                } else if (type == 2) {
                    intent.putExtra("list", listBean);
                } else if (type == 3) {
                    intent.putExtra("search", dataBean);
                }
                startActivity(intent);
                break;

            case R.id.iv_event_details_share:
                showPopupWindow();
                break;
        }
    }


    /**
     * 分享弹出框
     */
    public void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.per_poply, null);
        // The popup uses the full screen width and a quarter of the height; for example, 1080 ×
        // 1920 gives a 1080 × 480 popup. The true flag makes it focusable so it receives the back
        // key.
        popupWindow = new PopupWindow(view, width, height / 4, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        //动画效果
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // Anchored at the bottom of the root layout. The window behind is dimmed to half alpha
        // until the dismiss listener sets it back to 1.0.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_event_details_root), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        //朋友圈
        view.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also restores the window alpha through the dismiss listener
                // before the share starts.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The capture draws llEventDetails as currently rendered, including the background
                // chosen from bgImg, and the timeline scene posts it to Moments.
                Bitmap bitmap = GlideImageLoaderUtil.createViewBitmap(llEventDetails);
                WechatShareUtil.getInstance().shareImageToWx(bitmap, "名片夹", "打开你的人脉", SendMessageToWX.Req.WXSceneTimeline);
            }
        });

        //好友
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Bitmap bitmap = GlideImageLoaderUtil.createViewBitmap(llEventDetails);
                // Same capture as the timeline entry, but WXSceneSession sends it to a single chat
                // instead.
                WechatShareUtil.getInstance().shareImageToWx(bitmap, "名片夹", "打开你的人脉", SendMessageToWX.Req.WXSceneSession);
            }
        });

        //取消
        view.findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's whole window: 0.5 dims it behind the popup and 1.0
        // makes it opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * isShow must be an integer string, or parseInt throws. The fields of the bean chosen by type
     * are overwritten in place, so a later edit tap forwards the updated values, and initViewData
     * then redraws the name, date and countdown.
     */
    @Subscribe
    public void changeData(EventBean event) {
        if (type == 1) {
            topBean.setIs_index_show(Integer.parseInt(event.getIsShow()));
            topBean.setTitle(event.getTitle());
            topBean.setSendtime(event.getTime());

        } else if (type == 2) {
            listBean.setIs_index_show(Integer.parseInt(event.getIsShow()));
            listBean.setTitle(event.getTitle());
            listBean.setSendtime(event.getTime());
        } else if (type == 3) {
            dataBean.setIs_index_show(Integer.parseInt(event.getIsShow()));
            dataBean.setTitle(event.getTitle());
            dataBean.setSendtime(event.getTime());
        }
        initViewData();
    }
}
