/*
 * Hides the soft keyboard by passing the window token of the activity's decor view to the input
 * method manager.
 */
package com.slh.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyUtils {

    private KeyUtils() {
    }

    /**
     * Hides the soft keyboard shown over the activity's window.
     */
    public static void closeInoutDecorView(Activity activity) {
        // peekDecorView does not create the decor view. With no decor view yet there is nothing to
        // hide, and the method returns.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
