/*
 * Builds a bottom sheet in code. A gray title row, one row per item coloured with itemColor and a
 * gray cancel row are stacked in a white vertical layout, pinned to the bottom of the window at
 * full width. Tapping an item dismisses the sheet and then calls the listener with that item's
 * position in the list. The cancel row cancels the dialog, so cancel listeners run and the item
 * listener does not.
 */
package com.dorsario.lock.tslui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.utils.TslDensityUtils;

import java.util.List;

/**
 * A sheet at the bottom of the screen: a title, one row per item in the given colour, and cancel.
 * A row tap closes the sheet and reports the row's index.
 */
public class TslActionSheet extends Dialog {

    public TslActionSheet(Context context, String title, List<String> items,
                          final DialogInterface.OnClickListener listener, String itemColor) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(row(context, title, Color.GRAY));
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click listener reports its own index.
            final int which = i;
            // itemColor is parsed once per row; a value that parseColor cannot read throws here,
            // during construction.
            TextView row = row(context, items.get(i), Color.parseColor(itemColor));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick(TslActionSheet.this, which);
                }
            });
            content.addView(row);
        }
        TextView cancel = row(context, context.getString(R.string.tsl_cancel), Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        content.addView(cancel);
        setContentView(content);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        int padding = TslDensityUtils.dip2px(context, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
