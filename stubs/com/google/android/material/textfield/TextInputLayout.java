// Stand-in for Material's TextInputLayout: a row holding its EditText and, once given a listener, an end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private ImageButton endIcon;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) return (EditText) getChildAt(i);
        }
        return null;
    }

    /**
     * Material only sets the listener here, and the icon depends on the end icon mode; this stub
     * adds an arrow icon the first time.
     */
    public void setEndIconOnClickListener(View.OnClickListener listener) {
        if (endIcon == null) {
            endIcon = new ImageButton(getContext());
            endIcon.setImageResource(android.R.drawable.arrow_down_float);
            addView(endIcon);
        }
        endIcon.setOnClickListener(listener);
    }
}
