// Stand-in for DialogSheet: a dialog with title, message, custom view and neutral/positive buttons.
package b.k.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a {
    public interface c {
        void a(View v);
    }

    public final Dialog a;
    public View o;
    private final TextView title;
    private final TextView message;
    private final FrameLayout custom;
    /**
     * Only neutral and positive buttons exist in this stub; DialogSheet also offers a negative
     * button.
     */
    private final LinearLayout buttons;
    private final Button neutral;
    private final Button positive;

    public a(Context context) {
        a = new Dialog(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        custom = new FrameLayout(context);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        neutral = new Button(context);
        positive = new Button(context);
        for (View v : new View[] {title, message, custom, buttons, neutral, positive}) v.setVisibility(View.GONE);
        buttons.addView(neutral);
        buttons.addView(positive);
        root.addView(title);
        root.addView(message);
        root.addView(custom);
        root.addView(buttons);
        a.setContentView(root);
    }

    public a h(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public a b(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    public a i(int layoutRes) {
        custom.removeAllViews();
        o = LayoutInflater.from(custom.getContext()).inflate(layoutRes, custom, false);
        custom.addView(o);
        custom.setVisibility(View.VISIBLE);
        return this;
    }

    public a e(CharSequence text, boolean dismiss, c listener) {
        return button(positive, text, dismiss, listener);
    }

    public a c(CharSequence text, boolean dismiss, c listener) {
        return button(neutral, text, dismiss, listener);
    }

    public a j() {
        a.show();
        return this;
    }

    private a button(Button button, CharSequence text, boolean dismiss, c listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.a(v);
            if (dismiss) a.dismiss();
        });
        return this;
    }
}
