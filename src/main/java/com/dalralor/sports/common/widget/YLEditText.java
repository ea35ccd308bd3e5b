/*
 * An EditText with no behaviour of its own, built through the two-argument constructor that
 * layouts use.
 */
package com.dalralor.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class YLEditText extends EditText {

    public YLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
