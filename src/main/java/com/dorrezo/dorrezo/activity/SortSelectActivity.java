/*
 * Lets the user pick one event category from a fixed list of seven and reports the choice over
 * EventBus. The category passed in the "type" extra is preselected by matching its title.
 * selectPosition tracks the single checked row, or -1 when none is checked, and every click on
 * another row moves the check mark so that at most one bean is selected. Save posts an
 * EventDataEvent carrying 2 and the chosen title, then closes; cancel closes without posting.
 */
package com.dorrezo.dorrezo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.HomeDrawerBean;
import com.dorrezo.dorrezo.event.EventDataEvent;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortSelectActivity extends BaseActivity {

    @BindView(R.id.tv_sort_select_cancel)
    TextView tvSortSelectCancel;
    @BindView(R.id.tv_sort_select_save)
    TextView tvSortSelectSave;
    @BindView(R.id.recycler_sort_select)
    RecyclerView recyclerSortSelect;

    /**
     * Title of the category to preselect; null or an unknown title leaves nothing selected,
     * because equals returns false.
     */
    private String type;
    private SingleAdapter singleAdapter;
    private List<HomeDrawerBean> homeDrawerBeans = new ArrayList<>();
    /**
     * Index into homeDrawerBeans of the selected row, or -1 when none; it is kept in step with the
     * beans' select flags.
     */
    private int selectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_select);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initRecycler();
    }

    private void initRecycler() {
        homeDrawerBeans.add(new HomeDrawerBean("生日", false, R.drawable.icon_shengri));
        homeDrawerBeans.add(new HomeDrawerBean("爱情", false, R.drawable.icon_aiqing));
        homeDrawerBeans.add(new HomeDrawerBean("节日", false, R.drawable.icon_jieri));
        homeDrawerBeans.add(new HomeDrawerBean("娱乐", false, R.drawable.icon_yule));
        homeDrawerBeans.add(new HomeDrawerBean("学习", false, R.drawable.icon_xuexi));
        homeDrawerBeans.add(new HomeDrawerBean("工作", false, R.drawable.icon_work));
        homeDrawerBeans.add(new HomeDrawerBean("生活", false, R.drawable.icon_life));

        for (int i = 0; i < homeDrawerBeans.size(); i++) {
            // Titles are compared exactly and the first match ends the loop, e.g. a type equal to
            // the third title sets selectPosition to 2.
            if (homeDrawerBeans.get(i).getTitle().equals(type)) {
                selectPosition = i;
                homeDrawerBeans.get(i).setSelect(true);
                break;
            }
        }

        recyclerSortSelect.setLayoutManager(new LinearLayoutManager(SortSelectActivity.this));
        singleAdapter = new SingleAdapter<HomeDrawerBean>(this, homeDrawerBeans, R.layout.item_sort_select) {
            @Override
            public void BindAdapterData(BaseViewHolder viewHolder, int itemPosition, HomeDrawerBean dataBean) {
                ImageView ivItemSortSelect = (ImageView) viewHolder.getView(R.id.iv_item_sort_select);
                ImageView ivItemSortSelectIs = (ImageView) viewHolder.getView(R.id.iv_item_sort_select_is);
                TextView tvItemSortSelect = (TextView) viewHolder.getView(R.id.tv_item_sort_select);

                ivItemSortSelect.setImageResource(dataBean.getImg());
                tvItemSortSelect.setText(dataBean.getTitle());
                // Visibility is set in both branches because recycled row views keep whatever
                // state the previous item left.
                if (dataBean.isSelect()) {
                    ivItemSortSelectIs.setVisibility(View.VISIBLE);
                } else {
                    ivItemSortSelectIs.setVisibility(View.GONE);
                }
            }
        };
        recyclerSortSelect.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping the row that is already selected does nothing, so a category cannot be
                // unselected by tapping it again.
                if (position != selectPosition) {
                    homeDrawerBeans.get(position).setSelect(true);
                    // The old row is cleared only when one existed; starting from -1, the first
                    // tap just selects.
                    if (selectPosition != -1) {
                        homeDrawerBeans.get(selectPosition).setSelect(false);
                    }
                    selectPosition = position;
                    // A full refresh redraws both the newly checked row and the previously checked
                    // one.
                    singleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.tv_sort_select_cancel, R.id.tv_sort_select_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_select_cancel:
                finish();
                break;

            case R.id.tv_sort_select_save:
                // Without a selection, save only shows a toast and the screen stays open.
                if (selectPosition == -1) {
                    ToastUtil.showToast("请选择分类!");
                } else {
                    // Posts the selected title with the value 2 to the default EventBus before
                    // finishing, so only subscribers registered at that moment receive it.
                    EventBus.getDefault().post(new EventDataEvent(2, homeDrawerBeans.get(selectPosition).getTitle()));
                    finish();
                }
                break;
        }
    }
}
