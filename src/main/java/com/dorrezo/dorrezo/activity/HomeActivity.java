/*
 * Hosts the main screen: a bottom radio group switches between two fragments in one container, and
 * an image button opens the add-event screen. Each tab change goes through selectTab, which in one
 * transaction hides every fragment already known, then either adds the requested fragment on its
 * first visit or shows it again. onCreate recovers the fragment references by tag before the first
 * selectTab call, so a recreated activity reuses the existing fragments instead of adding
 * duplicates.
 */
package com.dorrezo.dorrezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.fragment.HomeFragment;
import com.dorrezo.dorrezo.fragment.MineFragment;
import com.slh.library.base.BaseActivity;
import com.slh.library.ui.TabRadioButton;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.fr_home_content)
    FrameLayout frHomeContent;
    @BindView(R.id.bottom_home_rb)
    TabRadioButton bottomHomeRb;
    @BindView(R.id.bottom_mine_rb)
    TabRadioButton bottomMineRb;
    @BindView(R.id.home_bottom_rg)
    RadioGroup homeBottomRg;
    @BindView(R.id.tv_home_add_event)
    ImageView tvHomeAddEvent;

    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * Records the position last passed to selectTab; the positions used are 0 and 2.
     */
    private int curPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        homeBottomRg.setOnCheckedChangeListener(this);
        // After a rotation or a restore the fragment manager has put the tabs back; reuse them.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");

        // Always opens on the home tab; if the mine fragment was restored, hideFragments hides it
        // in this same transaction.
        selectTab(0);
    }

    @OnClick(R.id.tv_home_add_event)
    public void onViewClicked() {
        startActivity(new Intent(HomeActivity.this, AddEventActivity.class));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.bottom_home_rb:
                selectTab(0);
                break;

            case R.id.bottom_mine_rb:
                // The mine tab maps to position 2; selectTab has cases only for 0 and 2, so no
                // other value adds or shows anything.
                selectTab(2);
                break;

        }

    }

    private void selectTab(int position) {
        curPos = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideFragments(fragmentTransaction);

        switch (position) {
            case 0:// 首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag must match the one looked up in onCreate; without it a recreated
                    // activity would not find this fragment and would add a second copy.
                    fragmentTransaction.add(R.id.fr_home_content, homeFragment, "home");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;

            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fr_home_content, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;

        }

        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost that this change may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }
}
