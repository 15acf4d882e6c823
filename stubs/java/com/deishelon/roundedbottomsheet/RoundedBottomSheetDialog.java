// Stand-in for com.deishelon.roundedbottomsheet (not served by the registry): a material BottomSheetDialog whose sheet has rounded top corners.
package com.deishelon.roundedbottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RoundedBottomSheetDialog extends BottomSheetDialog {

    public RoundedBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this overload rounds the sheet; the other setContentView overloads are not
        // overridden here, so content given as a layout id keeps the plain BottomSheetDialog
        // background, whereas the library's dialog gets its rounded top corners from its theme
        // whichever way the content is set.
        if (!(view.getParent() instanceof View)) return;
        float r = 16 * getContext().getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        background.setColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        ((View) view.getParent()).setBackground(background);
    }
}
