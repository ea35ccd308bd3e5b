/*
 * Builds a dialog with no title whose list holds one centered text row per item. Each row is wired
 * to a ChoiceItemClick that carries the row's index back to the listener.
 */
package com.dalralor.sports.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalralor.sports.R;

/**
 * A list of choices; tapping one closes the dialog and tells the listener its index.
 */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context, String[] items, OnChoiceListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choice);
        LinearLayout list = (LinearLayout) findViewById(R.id.choice_list);
        // 16dp of padding in pixels, e.g. 32 at density 2, on every side of each row.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The index i reaches the listener, not the text, so callers map it back into their
            // own items array.
            item.setOnClickListener(new ChoiceItemClick(this, listener, i));
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
