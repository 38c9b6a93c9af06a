package com.dorrezo.dorrezo;

import com.dorrezo.dorrezo.bean.UserBean;
import com.slh.library.LibraryApplication;
import com.slh.library.utils.SharedUtils;

/**
 * The application: holds the signed-in user that the screens read.
 */
public class APP extends LibraryApplication {

    /**
     * Set by every successful sign-in (token, WeChat or re-sign-in); MineFragment reads the user from it.
     */
    public static UserBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedUtils.init(this, "userInfo");
    }
}
