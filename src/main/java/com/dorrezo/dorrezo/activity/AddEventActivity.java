/*
 * Edits one schedule entry, new or existing, and saves it to the server. onCreate either takes an
 * existing event from the intent or starts from today's date. Sub-screens for name and category
 * send their picks back over EventBus to onEventData, while the date picker writes sendtime
 * directly, and every change is redrawn through showForm. Saving checks the name and then the
 * category, posts to the add or edit address depending on whether id is set, and closes on
 * success; an edited event first announces its new values with an EventBean.
 */
package com.dorrezo.dorrezo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.CurrencyBean;
import com.dorrezo.dorrezo.bean.EventListBean;
import com.dorrezo.dorrezo.event.EventBean;
import com.dorrezo.dorrezo.event.EventDataEvent;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.MyDeteUtils;
import com.slh.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;

/**
 * 添加/编辑日程. Opened with no extras for a new event, or with "type" 1, 2 or 3 and the event under
 * "top", "list" or "search" to edit it.
 */
public class AddEventActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.tv_add_event_name)
    TextView tvAddEventName;
    @BindView(R.id.tv_add_event_sort)
    TextView tvAddEventSort;
    @BindView(R.id.tv_add_event_time)
    TextView tvAddEventTime;
    @BindView(R.id.switch_add_event_top)
    Switch switchAddEventTop;

    /**
     * The edited event's id; null for a new event.
     */
    private String id;
    /**
     * The event's name, taken from the edited event or from a code 1 EventDataEvent; it must be
     * non-empty to save.
     */
    private String title;
    /**
     * The category, taken from the edited event or from a code 2 EventDataEvent; it must be
     * non-empty to save.
     */
    private String type;
    /**
     * The chosen date in seconds, as the server keeps sendtime.
     */
    private long sendtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so sub-screen picks reach this form only
        // while it exists.
        EventBus.getDefault().register(this);
        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setText("保存");

        int from = getIntent().getIntExtra("type", 0);
        // Type 1 reads "top", 2 reads "list", and any other value reads "search", including the
        // default 0 when no extra was given; no event under that key means a new one.
        String key = from == 1 ? "top" : from == 2 ? "list" : "search";
        EventListBean.DataBean.ListBean bean = (EventListBean.DataBean.ListBean) getIntent().getSerializableExtra(key);
        if (bean != null) {
            tvTitleBarContent.setText("编辑日程");
            id = bean.getId();
            title = bean.getTitle();
            type = bean.getType();
            // The server's sendtime must be a decimal string of seconds, or Long.parseLong throws
            // here.
            sendtime = Long.parseLong(bean.getSendtime());
            switchAddEventTop.setChecked(bean.getIs_index_show() == 1);
        } else {
            tvTitleBarContent.setText("添加日程");
            Calendar today = Calendar.getInstance();
            // A new event defaults to midnight of today.
            setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        showForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventData(EventDataEvent event) {
        // Any other code changes nothing but still redraws the form.
        if (event.getCode() == 1) {
            title = event.getContent();
        } else if (event.getCode() == 2) {
            type = event.getContent();
        }
        showForm();
    }

    private void setDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so sendtime is local midnight
        // of the chosen day; month is zero-based, as Calendar and DatePicker both use it.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        // Dividing by 1000 gives the seconds the server keeps; showForm and the date picker
        // multiply back by 1000 to get milliseconds.
        sendtime = calendar.getTimeInMillis() / 1000L;
    }

    private void showForm() {
        tvAddEventName.setText(title);
        tvAddEventSort.setText(type);
        tvAddEventTime.setText(MyDeteUtils.getDateToString(sendtime * 1000L));
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_title_bar_right, R.id.ll_add_event_name, R.id.ll_add_event_sort, R.id.ll_add_event_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.ll_add_event_name:
                startActivity(new Intent(this, EditEventNameActivity.class).putExtra("content", title));
                break;
            case R.id.ll_add_event_sort:
                startActivity(new Intent(this, SortSelectActivity.class).putExtra("type", type));
                break;
            case R.id.ll_add_event_time:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the date already chosen rather than on today.
                calendar.setTimeInMillis(sendtime * 1000L);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        setDate(year, month, dayOfMonth);
                        showForm();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_title_bar_right:
                // The name is checked before the category, so only the first missing value is
                // reported.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast("名称不能为空！");
                } else if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast("请选择分类!");
                } else {
                    saveEvent();
                }
                break;
        }
    }

    /**
     * A new event goes to the add call, an edited one to the edit call with its id.
     */
    private void saveEvent() {
        // Captured before the request so the EventBean posted on success carries exactly the
        // values that were sent.
        final String time = String.valueOf(sendtime);
        final String isShow = switchAddEventTop.isChecked() ? "1" : "0";
        showLoading(this);
        // id decides the endpoint: null adds a new event, and a set id edits that event.
        OkGo.<CurrencyBean>post(id == null ? ApiConfigs.ADD_SCHEDULE : ApiConfigs.EDIT_SCHEDULE)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("id", id)
                .params("title", title)
                .params("type", type)
                .params("sendtime", time)
                .params("is_index_show", isShow)
                .execute(new JsonCallback<CurrencyBean>() {
                    @Override
                    public void onSuccess(Response<CurrencyBean> response) {
                        dissLoading();
                        // 2000 is the success code; any other code shows the server's msg and
                        // keeps the form open.
                        if (response.body().getCode() == 2000) {
                            // Only edits announce their values; a new event closes without posting
                            // anything.
                            if (id != null) {
                                EventBus.getDefault().post(new EventBean(title, time, isShow));
                            }
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<CurrencyBean> response) {
                        // The loading indicator is dismissed on failure as well as on success.
                        super.onError(response);
                        dissLoading();
                        ToastUtil.showToast(response.message());
                    }
                });
    }
}
