/*
 * Gives every activity extending this class a base context passed through LocaleHelper.onAttach,
 * and builds a Locale from the saved language preference.
 */
package com.velnodex.myclock;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Utils.LocaleHelper;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public static Locale getLocale(Context context){
        SharedPrefManager perf=new SharedPrefManager(context);
        // Falls back to "fa" when no "language" value has been stored.
        String lan= perf.getString("language","fa");
        return new Locale(lan);
    }
}
