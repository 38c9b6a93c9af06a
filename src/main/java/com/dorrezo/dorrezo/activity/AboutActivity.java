/*
 * Shows the about screen: a fixed title, the installed version read from the package manager, and
 * a back arrow that closes the screen.
 */
package com.dorrezo.dorrezo.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.slh.library.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views must be bound before the title and version are set, or those fields are still
        // null.
        ButterKnife.bind(this);
        tvTitleBarContent.setText("关于我们");
        try {
            // The label reads "版本 " followed by versionName; if the package lookup throws
            // NameNotFoundException, the label is left blank rather than crashing the screen.
            tvAboutVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvAboutVersion.setText("");
        }
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
