// Stand-in for me.toptas.fancyshowcase (not served by the registry): hands over the showcase's inflated custom view.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
