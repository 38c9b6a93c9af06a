/*
 * Lets the user edit one piece of text. onCreate fills the field from the "content" intent extra.
 * The title-bar "保存" action trims the input and, if anything is left, posts it on the default
 * EventBus as an EventDataEvent and then closes the screen. The left icon closes the screen
 * without sending anything.
 */
package com.dorrezo.dorrezo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.event.EventDataEvent;
import com.slh.library.base.BaseActivity;
import com.slh.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改标题页面
 */

public class EditEventNameActivity extends BaseActivity {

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
    @BindView(R.id.et_edit_content)
    EditText etEditContent;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event_name);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("标题内容");
        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setText("保存");
        // The extra may be absent; getStringExtra then returns null and the field starts empty.
        content = getIntent().getStringExtra("content");
        etEditContent.setText(content);
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.tv_title_bar_right:
                // Trimming makes input of only spaces count as empty, so it shows the toast
                // instead of being saved; for example "  Trip " is sent as "Trip".
                String name = etEditContent.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // The first constructor argument is always 1 here, and the trimmed name is the
                    // payload.
                    EventBus.getDefault().post(new EventDataEvent(1,name));
                    finish();
                } else {
                    ToastUtil.showToast("名称不能为空！");
                }
                break;
        }
    }
}
