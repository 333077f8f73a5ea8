package com.dorvibex.ghosted.adapters.holders;

import android.view.View;
import android.widget.TextView;

import com.dorvibex.ghosted.R;
import com.dorvibex.ghosted.models.Dialog;

// Row of a dialog: its name and photo; a tap goes to the adapter's listener, a long press to the screen
public class ContactViewHolder extends b.p.a.d.c.Holder<Dialog> {
    public ContactViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Dialog dialog) {
        ((TextView) itemView.findViewById(R.id.contact_name)).setText(dialog.getDialogName());
        imageLoader.a(itemView.findViewById(R.id.contact_photo), dialog.getDialogPhoto(), null);
        itemView.setOnClickListener(v -> clickListener.b(dialog));
        itemView.setOnLongClickListener(v -> itemView.getContext() instanceof OnContactLongClickListener
                && ((OnContactLongClickListener) itemView.getContext()).onContactLongClick(dialog));
    }

    public interface OnContactLongClickListener {
        boolean onContactLongClick(Dialog dialog);
    }
}
