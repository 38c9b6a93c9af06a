/*
 * Shows the user's profile screen: avatar and nickname from APP.userBean, a three-row menu that
 * opens other screens, a logout button and a bottom share panel. onCreateView binds the views
 * through ButterKnife and records the screen size, and initData, which needs those bound views,
 * fills the menu list and the profile. onViewClicked sends bound clicks to exitLogin or
 * showPopupWindow. The popup, rootView and the screen dimensions are shared fields:
 * showPopupWindow sizes the panel from width and height and anchors it inside rootView, and
 * onDestroyView dismisses it before unbinding.
 */
package com.dorrezo.dorrezo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.APP;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.activity.AboutActivity;
import com.dorrezo.dorrezo.activity.FeedBackActivity;
import com.dorrezo.dorrezo.activity.ThemeActivity;
import com.dorrezo.dorrezo.activity.WxLoginActivity;
import com.dorrezo.dorrezo.bean.CurrencyBean;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.dorrezo.dorrezo.util.WechatShareUtil;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.ActivityCollector;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.iv_mine_head)
    RoundImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.ll_mine_login)
    LinearLayout llMineLogin;
    @BindView(R.id.recycler_mine)
    RecyclerView recyclerMine;
    @BindView(R.id.tv_item_mine)
    TextView tvItemMine;
    @BindView(R.id.ll_mine_recommend)
    RelativeLayout llMineRecommend;
    @BindView(R.id.btn_mine_exit_login)
    Button btnMineExitLogin;
    /**
     * Holds the binding returned in onCreateView; onDestroyView calls unbind on it to release the
     * bound views.
     */
    Unbinder unbinder;
    /**
     * Replaced by a new window on each showPopupWindow call and dismissed in onDestroyView if it
     * is still showing.
     */
    private PopupWindow popupWindow;
    /**
     * Screen pixel height and width, captured in onCreateView and used only to size the share
     * popup.
     */
    private int height = 0;
    private int width = 0;
    private List<String> mineList = new ArrayList<>();
    private View rootView;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initData() {
        // The order of these labels fixes the item positions that the click switch in initRecycler
        // maps to screens, so reordering them here needs the same change there.
        mineList.add("主题");
        mineList.add("意见建议");
        mineList.add("关于我们");
        initRecycler();
        // APP.userBean, its data and its user info must all be non-null here, or the chained
        // getters throw a NullPointerException; if the image fails to load, the bundled head icon
        // is shown instead.
        Glide.with(context)
                .load(APP.userBean.getData().getUserInfo().getHeadImgUrl())
                .error(R.mipmap.icon_head)
                .into(ivMineHead);
        tvMineName.setText(APP.userBean.getData().getUserInfo().getNickName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because showPopupWindow finds its anchor view, ll_mine_root, through it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Example: on a 1080x1920 screen the share popup becomes 1080 pixels wide and 480 pixels
        // high, a quarter of the height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        height = dm.heightPixels;
        width = dm.widthPixels;
        return rootView;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here fires the popup's dismiss listener, which puts the host window alpha
        // back to 1, so the activity is not left dimmed after this view is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
        // Unbinding comes after super.onDestroyView, so the bound fields are nulled only once the
        // base class has finished with the view.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_mine_login, R.id.ll_mine_recommend, R.id.btn_mine_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mine_exit_login:
                exitLogin();
                break;
            case R.id.ll_mine_recommend:
                showPopupWindow();
                break;
        }
    }

    private void exitLogin() {
        // The request is tagged with this fragment, which OkGo uses to find requests when
        // cancelling by tag.
        OkGo.<CurrencyBean>post(ApiConfigs.EXIT_LOGIN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new JsonCallback<CurrencyBean>() {
                    @Override
                    public void onSuccess(Response<CurrencyBean> response) {
                        // Only a body code of 2000 counts as a successful logout; any other code
                        // just shows the server's message, and the stored token and open screens
                        // stay as they are.
                        if (response.body().getCode() == 2000) {
                            ToastUtil.showToast("退出成功!");
                            // Overwrites the stored token, then calls ActivityCollector.finishAll,
                            // and only then starts the login screen, so that screen is not
                            // affected by the finishAll call.
                            SharedUtils.put("token", "");
                            ActivityCollector.finishAll();
                            startActivity(new Intent(context, WxLoginActivity.class));
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<CurrencyBean> response) {
                        // Keeps the base callback's error handling, then shows the HTTP response
                        // message as a toast.
                        super.onError(response);
                        ToastUtil.showToast(response.message());
                    }
                });
    }

    private void initRecycler() {
        recyclerMine.setLayoutManager(new LinearLayoutManager(context));
        // Binds each menu string to the item layout's text view, with one row per mineList entry.
        SingleAdapter<String> adapter = new SingleAdapter<String>(context, mineList, R.layout.item_mine) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, String bean) {
                TextView mineItemText = (TextView) holder.getView(R.id.tv_item_mine);
                mineItemText.setText(bean);
            }
        };
        recyclerMine.setAdapter(adapter);

        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Positions 0, 1 and 2 match the three labels added in initData; any other
                // position opens nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(context, ThemeActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(context, FeedBackActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, AboutActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Changes the alpha of the whole host activity window, not the popup: 0.5 dims the screen
     * while the panel is showing and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 泡泡
     */
    public void showPopupWindow() {
        // The panel is inflated fresh on each call, so its click listeners below are attached anew
        // every time it opens.
        View contentView = LayoutInflater.from(context).inflate(R.layout.per_poply, null);
        // Full screen width and a quarter of the screen height; the true argument makes the window
        // focusable.
        popupWindow = new PopupWindow(contentView, width, height / 4, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // Anchored to the bottom edge with no offset, relative to the ll_mine_root view in this
        // fragment's layout.
        popupWindow.showAtLocation((View) rootView.findViewById(R.id.ll_mine_root), Gravity.BOTTOM, 0, 0);
        // 设置背景透明度
        backgroundAlpha(0.5f);
        // Whatever closes the popup, whether a share button, the back control or onDestroyView,
        // this listener restores full window alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        contentView.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss before sharing so the window is undimmed before the share screen opens.
                // The scene, the friends' circle here and a chat below, is the only difference
                // between the two share buttons.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://share.example/5d5e4029254f6_admin_sm_html.html",
                        "趣小记", "让每天都有意义", "http://share.example/%E8%B6%A3%E5%B0%8F%E8%AE%B0logo.png", SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        contentView.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx("http://share.example/5d5e4029254f6_admin_sm_html.html",
                        "趣小记", "让每天都有意义", "http://share.example/%E8%B6%A3%E5%B0%8F%E8%AE%B0logo.png", SendMessageToWX.Req.WXSceneSession);
            }
        });
        // The close control only dismisses the panel; the dismiss listener then undims the window.
        contentView.findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
