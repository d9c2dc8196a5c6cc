// Stand-in for the messenger core's UI (not the real thing): a plain dialog with a title, a message and
// text buttons.
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final AlertDialog dialog;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public AlertDialog create() {
            Context context = dialog.getContext();
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            int pad = AndroidUtilities.dp(24);
            content.setPadding(pad, pad, pad, AndroidUtilities.dp(8));
            if (title != null) {
                TextView titleView = addText(content, title, 20);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (message != null) {
                addText(content, message, 16);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.RIGHT);
            addButton(buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            content.addView(buttons);
            dialog.setContentView(content);
            return dialog;
        }

        private TextView addText(LinearLayout parent, CharSequence text, int size) {
            TextView view = new TextView(parent.getContext());
            view.setText(text);
            view.setTextSize(size);
            view.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            view.setPadding(0, 0, 0, AndroidUtilities.dp(16));
            parent.addView(view);
            return view;
        }

        /**
         * A button calls its listener with its DialogInterface.BUTTON_* id, then closes the dialog.
         */
        private void addButton(LinearLayout parent, CharSequence text, DialogInterface.OnClickListener listener, int which) {
            if (text == null) {
                return;
            }
            TextView button = new TextView(parent.getContext());
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
            button.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            parent.addView(button);
        }
    }
}
