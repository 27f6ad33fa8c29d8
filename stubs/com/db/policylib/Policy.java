// Stand-in for the PolicyLib library (com.db.policylib): only the members this app calls.
package com.db.policylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The privacy-policy dialog shown before first use: a title, the text, and two buttons, agree and
 * refuse. The first two titles in 《》 in the text are links, to the first and the second
 * document. The dialog cannot be dismissed without choosing.
 */
public class Policy {
    private static final Policy INSTANCE = new Policy();

    /** What the dialog reports. */
    public interface RuleListener {
        /** true when the user agreed, false when the user refused. */
        void rule(boolean agree);

        /** The first link was clicked. */
        void oneClick();

        /** The second link was clicked. */
        void twoClick();
    }

    private Policy() {
    }

    public static Policy getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog over activity; linkColorRes is the colour resource of the links. */
    public void showRuleDialog(Activity activity, String title, String text, int linkColorRes, RuleListener listener) {
        int linkColor = activity.getResources().getColor(linkColorRes);
        SpannableString content = new SpannableString(text);
        int from = 0;
        for (int link = 0; link < 2; link++) {
            int open = text.indexOf('\u300A', from);
            int close = open < 0 ? -1 : text.indexOf('\u300B', open);
            if (close < 0) {
                break;
            }
            final boolean first = link == 0;
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (first) {
                        listener.oneClick();
                    } else {
                        listener.twoClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(linkColor);
                    paint.setUnderlineText(false);
                }
            }, open, close + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = close + 1;
        }

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        TextView message = new TextView(activity);
        message.setPadding(padding, padding / 2, padding, 0);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setText(content);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(0);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(message);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("\u540C\u610F", (dialog, which) -> listener.rule(true))
                .setNegativeButton("\u4E0D\u540C\u610F", (dialog, which) -> listener.rule(false))
                .show();
    }
}
