package com.slh.library.utils;

import android.widget.Toast;

import com.slh.library.LibraryApplication;

/**
 * Short toasts shown with the application context.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String message) {
        Toast.makeText(LibraryApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
