// Stand-in for ChatKit's DialogsList: the list of dialogs, a RecyclerView.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class DialogsList extends RecyclerView {
    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
