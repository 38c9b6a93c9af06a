/*
 * Collects feedback text and posts it to the ApiConfigs.ADD_ADVICE endpoint. Tapping submit checks
 * that the text is not empty; submitFeedback then shows a loading indicator and sends the text
 * with the token header. A 200 status confirms and closes the screen, other statuses show the
 * server message, and errors just hide the indicator.
 */
package com.dorrezo.dorrezo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {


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
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_submit_feedback)
    TextView tvSubmitFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_submit_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.tv_submit_feedback:
                // The text is not trimmed, so input made only of spaces passes the empty check and
                // is sent as it is.
                String content = etFeedbackContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    submitFeedback(content);
                } else {
                    Toast.makeText(this, "请输入您宝贵的意见!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback(String content) {
        // Both callbacks below call dissLoading to close the indicator opened here.
        showLoading(this);
        // The request is tagged with this activity, which lets OkGo cancel it by tag; the token
        // header comes from the shared Constant.TOKEN.
        PostRequest<String> request = OkGo.<String>post(ApiConfigs.ADD_ADVICE)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("content", content);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dissLoading();
                // response.code() is the HTTP status. Any other status keeps the screen open and
                // shows response.message() in a toast.
                if (response.code() == 200) {
                    Toast.makeText(FeedBackActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure nothing is shown to the user: only the indicator is dismissed, and
                // the typed text stays for another attempt.
                super.onError(response);
                dissLoading();
            }
        });
    }

}
