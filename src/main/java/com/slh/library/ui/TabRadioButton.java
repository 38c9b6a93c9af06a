package com.slh.library.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Radio button used as a bottom tab inside a RadioGroup; its look comes from the layout.
 */
public class TabRadioButton extends AppCompatRadioButton {

    public TabRadioButton(Context context) {
        super(context);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
