// Stand-in for com.hanks.htextview (not served by the registry): a TextView that shows new text with an animation.
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class HTextView extends TextView {

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void animateText(CharSequence text);
}
