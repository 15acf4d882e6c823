package com.velnodex.myclock.Utils;

import android.app.Activity;
import android.view.View;

import com.velnodex.myclock.Dialogs.FollowUsDialog;
import com.velnodex.myclock.R;
import com.velnodex.myclock.databinding.MainNavigationItemsBinding;

/**
 * The side drawer of activity_main (opened from iv_menu, closed from the dark veil behind it). It
 * slides in from the start side. Follow us, rate and support are handled here; every other item's
 * id goes to the listener.
 */
public class MainNavigation {
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private static final long DURATION = 250;
    private final View navigation, veil;
    private boolean open;

    public MainNavigation(Activity activity, OnItemClickListener listener) {
        navigation = activity.findViewById(R.id.myNavigation);
        veil = activity.findViewById(R.id.vi_alpha_dark);
        navigation.setVisibility(View.GONE);
        veil.setVisibility(View.GONE);
        MainNavigationItemsBinding items = MainNavigationItemsBinding.bind(activity.findViewById(R.id.nav_main));
        items.tvVersion.setText(activity.getString(R.string.version) + " " + Utils.getAppVersionName(activity, true));

        View.OnClickListener onItemClick = v -> {
            close();
            int id = v.getId();
            if (id == R.id.nav_follow_us)
                new FollowUsDialog(activity).showDialog();
            else if (id == R.id.nav_rate_us)
                Utils.rateApp(activity);
            else if (id == R.id.nav_support)
                Utils.support(activity);
            else
                listener.onItemClick(id);
        };
        for (View item : new View[]{items.navAddPlan, items.navAddFlashcard, items.navOpenLietnerBox, items.navSeeTodayCards,
                items.navChart, items.navSetting, items.navHelp, items.navFollowUs, items.navRateUs, items.navSupport})
            item.setOnClickListener(onItemClick);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (open) return;
        open = true;
        navigation.setVisibility(View.VISIBLE);
        veil.setVisibility(View.VISIBLE);
        navigation.setTranslationX(hiddenOffset());
        veil.setAlpha(0);
        navigation.animate().translationX(0).setDuration(DURATION);
        veil.animate().alpha(1).setDuration(DURATION);
    }

    public void close() {
        if (!open) return;
        open = false;
        navigation.animate().translationX(hiddenOffset()).setDuration(DURATION)
                .withEndAction(() -> navigation.setVisibility(View.GONE));
        veil.animate().alpha(0).setDuration(DURATION)
                .withEndAction(() -> veil.setVisibility(View.GONE));
    }

    /**
     * How far the drawer moves out of sight: its width towards the start side of the layout.
     */
    private float hiddenOffset() {
        int width = navigation.getWidth() > 0 ? navigation.getWidth() : navigation.getResources().getDisplayMetrics().widthPixels;
        return navigation.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? width : -width;
    }
}
