/*
 * Builds a rounded bottom sheet from the contact layout and wires its three rows to Utils helpers
 * that open mail, Telegram and Instagram. The sheet is only built here and appears once the
 * inherited showDialog is called.
 */
package com.velnodex.myclock.Dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.velnodex.myclock.R;
import com.velnodex.myclock.Utils.Utils;

public class FollowUsDialog extends MyDialog {
    public FollowUsDialog(Activity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_contact_us , null);
        // Stores the sheet in the inherited dialog field, which showDialog and getDialog later
        // read.
        buildRoundedSheet(activity,dialogLayout);
        View gmail = dialogLayout.findViewById(R.id.ll_open_gmail);
        gmail.setOnClickListener(view ->{
            Utils.openGmail(activity,"https://support@mail.example");
        });
        View telegram = dialogLayout.findViewById(R.id.ll_open_telegram);
        telegram.setOnClickListener(view -> Utils.joinTelegramChannel(activity));
        View instagram = dialogLayout.findViewById(R.id.ll_open_instagram);
        instagram.setOnClickListener(view -> {
            Utils.viewInstagramPage(activity);
        });
    }
}
