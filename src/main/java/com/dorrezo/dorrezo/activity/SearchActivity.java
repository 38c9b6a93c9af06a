/*
 * Runs a title search against the server and lists the matching events; tapping a row opens a
 * detail screen. The keyboard's search action and the search button both trim the input, store it
 * in searchContent and call searchEvent. searchEvent posts the query with the stored token and, on
 * a success code, replaces the contents of dataBeans in place and refreshes the adapter. The
 * adapter holds that same list instance, so the list must be changed in place and not reassigned.
 * onRestart reruns the stored query whenever the user returns to this screen.
 */
package com.dorrezo.dorrezo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.SearchBean;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.LibraryApplication;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.KeyUtils;
import com.slh.library.utils.MyDeteUtils;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_finish_search)
    ImageView ivFinishSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.tv_search_no_data)
    TextView tvSearchNoData;

    private SingleAdapter singleAdapter;
    private String searchContent;
    /**
     * Shared with the adapter and the item click handler; a row's position indexes straight into
     * this list.
     */
    private List<SearchBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        addEditTextListener();

        initRecycler();

    }

    /**
     * Coming back from another screen, such as the detail page, runs the last search again so the
     * list shows current data. If nothing has been searched yet, there is nothing to run again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(searchContent)) {
            searchEvent();
        }
    }

    private void initRecycler() {
        recyclerSearch.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        singleAdapter = new SingleAdapter<SearchBean.DataBean>(this, dataBeans, R.layout.item_home) {
            @Override
            public void BindAdapterData(BaseViewHolder viewHolder, int itemPosition, SearchBean.DataBean dataBean) {
                ImageView ivItemHome = (ImageView) viewHolder.getView(R.id.iv_item_home);
                TextView tvItemHomeEventName = (TextView) viewHolder.getView(R.id.tv_item_home_event_name);
                TextView tvItemHomeEventTime = (TextView) viewHolder.getView(R.id.tv_item_home_event_time);
                TextView tvItemHomeEventDay = (TextView) viewHolder.getView(R.id.tv_item_home_event_day);

                tvItemHomeEventName.setText(dataBean.getTitle());
                // sendtime is a string of seconds, and multiplying by the long 1000L gives
                // milliseconds without int overflow, e.g. "86400" becomes 86400000.
                String dates = MyDeteUtils.getDateToString(Long.parseLong(dataBean.getSendtime()) * 1000L);
                tvItemHomeEventTime.setText(dates);
                // The sign of the value returned by MyDeteUtils.day picks one of three labels: a
                // positive value shows that count in the text, while zero and a negative value
                // each get a fixed text.
                int day = (int) MyDeteUtils.day(dates);
                if (day > 0) {
                    tvItemHomeEventDay.setText("还有" + day + "天");
                } else if (day == 0) {
                    tvItemHomeEventDay.setText("就在今天");
                } else {
                    tvItemHomeEventDay.setText("已过期");
                }
                // The row's image view is hidden for every search result.
                ivItemHome.setVisibility(View.GONE);
            }
        };
        recyclerSearch.setAdapter(singleAdapter);
        singleAdapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, EventDetailsActivity.class);
                // The tapped item itself is sent as an extra, which compiles only because DataBean
                // is Serializable or Parcelable.
                intent.putExtra("type", 3);
                intent.putExtra("search", dataBeans.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 添加EditText的事件监听
     */
    private void addEditTextListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed by returning true; any other action
                // returns false, so the editor handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is closed before the input is checked, so an empty query also
                    // dismisses it before the toast appears.
                    KeyUtils.closeInoutDecorView(SearchActivity.this);
                    searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        searchEvent();
                    } else {
                        ToastUtil.showToast("请输入您要搜索的内容!");
                    }
                    return true;
                }
                return false;
            }
        });

        // Posting the focus request, even with zero delay, runs it as a later main-thread message
        // after onCreate returns, once the field is attached and can take focus and the keyboard.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) LibraryApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(etSearch, 0);
            }
        }, 0);
    }

    @OnClick({R.id.iv_finish_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_search:
                finish();
                break;

            case R.id.tv_search:
                searchContent = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    searchEvent();
                } else {
                    ToastUtil.showToast("请输入您要搜索的内容!");
                }
                break;
        }
    }

    private void searchEvent() {
        // The loading indicator is dismissed in both onSuccess and onError, so every finished
        // request clears it.
        showLoading(this);
        OkGo.<SearchBean>post(ApiConfigs.SEARCH_SCHEDULE)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("title", searchContent)
                .execute(new JsonCallback<SearchBean>() {
                    @Override
                    public void onSuccess(final Response<SearchBean> response) {
                        dissLoading();
                        // Only code 2000 updates the list; any other code leaves the previous
                        // results and the no-data label as they were.
                        if (response.body().getCode() == 2000) {

                            // clear followed by addAll keeps the adapter's list instance;
                            // assigning a new list would leave the adapter showing the old one.
                            dataBeans.clear();
                            dataBeans.addAll(response.body().getData());
                            singleAdapter.notifyDataSetChanged();
                            // The empty label is shown exactly when the new result list is empty.
                            if (response.body().getData().size() >= 1) {
                                tvSearchNoData.setVisibility(View.GONE);
                            } else {
                                tvSearchNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<SearchBean> response) {
                        super.onError(response);
                        dissLoading();
                        ToastUtil.showToast(response.message());
                    }
                });
    }
}
