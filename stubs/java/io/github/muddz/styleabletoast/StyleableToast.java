// Stand-in for StyleableToast (not served by the registry): io.github.muddz.styleabletoast, a toast
// with its own text and background colours. Only what this project calls; it shows a real
// android.widget.Toast whose view is the styled text.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        // The corner radius and padding are fixed in this stub. The library's Builder also takes
        // settings such as cornerRadius, stroke, icons and font, and this stub has none of them.
        background.setCornerRadius(20 * density);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(background);
        int padding = (int) (12 * density);
        textView.setPadding(2 * padding, padding, 2 * padding, padding);

        toast = new Toast(context);
        toast.setDuration(builder.length);
        toast.setView(textView);
    }

    public void show() {
        toast.show();
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public void show() {
            new StyleableToast(this).show();
        }
    }
}
