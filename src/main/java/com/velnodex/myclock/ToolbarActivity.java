package com.velnodex.myclock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Base of the screens with the toolbar tb_activity. Subclasses call setContentView before
 * super.onCreate, so the toolbar is there when it is set up here.
 */
public class ToolbarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.tb_activity);
        if (toolbar != null)
            setNavIcon(toolbar, this);
    }

    /**
     * Gives the toolbar a white back arrow that acts as the back button.
     */
    public static void setNavIcon(Toolbar toolbar, Activity activity) {
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(activity, androidx.appcompat.R.drawable.abc_ic_ab_back_material).mutate());
        DrawableCompat.setTint(icon, Color.WHITE);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }
}
