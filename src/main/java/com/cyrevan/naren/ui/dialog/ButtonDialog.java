package com.cyrevan.naren.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrevan.naren.R;

/**
 * Dialog on a given layout with up to two buttons: noLL (label noTv) and isLL (label isTv), plus
 * a text line desc_description. Used by AlertDialogs, ChangePasswordDialogManager, MobileDialog
 * and the resume sync dialogs. The layout is inflated at once, so getCurrentView can be searched
 * after show().
 */
public class ButtonDialog extends BaseDialog {
    private View currentView;

    public ButtonDialog(Context context, int layoutId) {
        super(context, R.style.MyDialogStyle);
        // Inflated against a FrameLayout so the root keeps the size and margins its XML gives it.
        currentView = LayoutInflater.from(getContext()).inflate(layoutId, new FrameLayout(getContext()), false);
    }

    @Override
    public void setContainerView() {
        setContentView(currentView, currentView.getLayoutParams());
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Writes the three labels and their colours: the text line, the noLL button and the isLL
     * button. The listener gets the clicks of both buttons. Views the layout lacks are skipped, and
     * an empty text line is hidden.
     */
    public void initOnClickButton(View.OnClickListener listener, String text, int textColor,
                                  String noText, int noColor, String isText, int isColor) {
        TextView textView = (TextView) currentView.findViewById(R.id.desc_description);
        if (textView != null) {
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        setButton(R.id.noLL, R.id.noTv, listener, noText, noColor);
        setButton(R.id.isLL, R.id.isTv, listener, isText, isColor);
    }

    private void setButton(int buttonId, int labelId, View.OnClickListener listener, String label, int color) {
        View button = currentView.findViewById(buttonId);
        if (button != null) {
            button.setOnClickListener(listener);
        }
        TextView labelView = (TextView) currentView.findViewById(labelId);
        if (labelView != null) {
            labelView.setText(label);
            labelView.setTextColor(color);
        }
    }
}
