/*
 * Shows the remove/edit popup menu anchored to a view, styled through a themed context wrapper,
 * and uses reflection so the menu's item icons are drawn. showPopup builds the PopupMenu, forces
 * icons, inflates the menu resource and shows it, then attaches the click listener.
 */
package com.velnodex.myclock.Dialogs;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.velnodex.myclock.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PopUpMenu {

    public static void showPopup(Context context, View view, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.popupMenuStyle);
        // Gravity.RIGHT aligns the popup with the anchor's right edge.
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view, Gravity.RIGHT);
        setForceShowIcon(popupMenu);

        popupMenu.getMenuInflater().inflate(R.menu.menu_remove_edit, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    /**
     * Looks up the private mPopup field and calls setForceShowIcon(true) on its value by
     * reflection; when no such field exists nothing happens, and any failure is printed and
     * swallowed, leaving icons hidden.
     */
    private static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            // Find the private mPopup helper and make it show the item icons
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);

                    Object menuPopupHelper = field.get(popupMenu);

                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());

                    Method method = classPopupHelper.getMethod("setForceShowIcon", Boolean.TYPE);

                    method.invoke(menuPopupHelper, true);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
