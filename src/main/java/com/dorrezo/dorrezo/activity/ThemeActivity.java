/*
 * Theme picker that shows three fixed themes in a three-column grid, marks the saved theme with a
 * check image, and stores the index of a newly tapped theme under "bgImg" in the "userInfo"
 * preferences. The list order defines the stored index: 0 is the first entry, 1 the second and 2
 * the third. selectPosition always points to the single entry whose select flag is true.
 */
package com.dorrezo.dorrezo.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.ThemeBean;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.recycler_theme)
    RecyclerView recyclerTheme;
    private List<ThemeBean> themeBeans = new ArrayList<>();
    /**
     * Index into themeBeans of the highlighted theme. It is kept in step with the select flags so
     * a click can clear the old entry without scanning the list.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("主题");
        SharedUtils.init(this, "userInfo");
        themeBeans.add(new ThemeBean("经典", R.drawable.icon_list_three, false));
        themeBeans.add(new ThemeBean("浪漫", R.drawable.bg_list_one, false));
        themeBeans.add(new ThemeBean("安静", R.drawable.bg_list_two, false));
        int bgImg = SharedUtils.getInteger("bgImg");
        // If getInteger returns -999, the first theme is chosen but nothing is written back. Any
        // other value is used directly as a list index, so it must be 0 to 2.
        if (bgImg == -999) {
            themeBeans.get(0).setSelect(true);
            selectPosition = 0;
        } else {
            themeBeans.get(bgImg).setSelect(true);
            selectPosition = bgImg;
        }
        initRecycler();
    }

    private void initRecycler() {
        recyclerTheme.setLayoutManager(new GridLayoutManager(this, 3));
        final SingleAdapter<ThemeBean> singleAdapter = new SingleAdapter<ThemeBean>(this, themeBeans, R.layout.item_theme) {
            @Override
            public void BindAdapterData(BaseViewHolder baseViewHolder, int i, ThemeBean bean) {
                ImageView iv_item_theme = (ImageView) baseViewHolder.getView(R.id.iv_item_theme);
                ImageView iv_item_theme_is = (ImageView) baseViewHolder.getView(R.id.iv_item_theme_is);
                TextView tv_item_theme = (TextView) baseViewHolder.getView(R.id.tv_item_theme);
                iv_item_theme.setImageResource(bean.getImg());
                tv_item_theme.setText(bean.getTitle());
                // Visibility is set in both branches because row holders are reused, and a
                // recycled row would otherwise keep another item's check.
                if (bean.isSelect()) {
                    iv_item_theme_is.setVisibility(View.VISIBLE);
                } else {
                    iv_item_theme_is.setVisibility(View.GONE);
                }
            }
        };
        recyclerTheme.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping the current theme does nothing. A move from 0 to 2, for example, flags
                // item 2, clears item 0, saves 2, and redraws the whole grid so both rows update.
                if (selectPosition != position) {
                    themeBeans.get(position).setSelect(true);
                    themeBeans.get(selectPosition).setSelect(false);
                    selectPosition = position;
                    SharedUtils.put("bgImg", selectPosition);
                    singleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
