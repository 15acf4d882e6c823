/*
 * Static helpers used across the app: pixel and time conversions, drawable recoloring, the
 * full-screen card theme, app version and store lookups, and launchers for links, mail and store
 * pages. Every launcher goes through the private startActivity, which adds the flag a non-Activity
 * context needs and swallows a missing target app. The only state is sTheme, which changeToTheme
 * writes and onActivityCreateSetTheme reads, so a theme change shows on activities created after
 * it.
 */
package com.velnodex.myclock.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Dialogs.FollowUsDialog;
import com.velnodex.myclock.FullScreenFlashcardActivity;
import com.velnodex.myclock.R;

import java.util.Locale;

public class Utils {
    private static final String BAZAR_PACKAGE = "com.farsitel.bazaar";
    /**
     * The full-screen card's theme (FullScreenFlashcardActivity.COURSE_THEME or DARK_THEME), kept
     * while the app runs.
     */
    private static int sTheme = FullScreenFlashcardActivity.COURSE_THEME;

    public static int dp2px(Context context, float dp) {
        // Scaled by density and rounded: at density 2.0, 4 dp gives 8 px; at 1.5, 3 dp gives 4.5,
        // which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        // Read from the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 3725 gives "01:02"; hours are not wrapped at 24.
     */
    public static String convertTimeInSecondToHHMM(long seconds) {
        return convertTimeInSecondToHHMM(seconds, true);
    }

    public static String convertTimeInSecondToHHMM(int seconds) {
        return convertTimeInSecondToHHMM((long) seconds, true);
    }

    /**
     * Without twoDigitHours the hours are not padded: 3725 gives "1:02".
     */
    public static String convertTimeInSecondToHHMM(int seconds, boolean twoDigitHours) {
        return convertTimeInSecondToHHMM((long) seconds, twoDigitHours);
    }

    private static String convertTimeInSecondToHHMM(long seconds, boolean twoDigitHours) {
        // Leftover seconds are dropped, not rounded, so 119 gives "00:01". Locale.ENGLISH keeps
        // the digits ASCII whatever the device language.
        long minutes = seconds / 60;
        return String.format(Locale.ENGLISH, twoDigitHours ? "%02d:%02d" : "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * 3725 gives "01:02:05", or "1:02:05" without twoDigitHours.
     */
    public static String convertTimeInSecondToHHMMSS(int seconds, boolean twoDigitHours) {
        // The seconds come from the int again, so 3725 % 60 appends ":05".
        return convertTimeInSecondToHHMM(seconds, twoDigitHours) + String.format(Locale.ENGLISH, ":%02d", seconds % 60);
    }

    /**
     * Reads TestClock's "MM : SS : CC" back into whole seconds: "12 : 05 : 40" gives 725.
     */
    public static int getTimeInSecondFromString(String time) {
        // Only the first two fields are read and the hundredths are dropped. Input without a colon
        // throws ArrayIndexOutOfBoundsException, and a field that is not a number throws
        // NumberFormatException.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    public static Drawable setTint(Context context, int drawableId, int color) {
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * The shape drawable drawableId with a border of color, widthDp wide.
     */
    public static Drawable setBorderColor(Context context, int drawableId, int color, int widthDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        // Other drawable types come back mutated but with no border.
        if (drawable instanceof GradientDrawable)
            ((GradientDrawable) drawable).setStroke(dp2px(context, widthDp), color);
        return drawable;
    }

    /**
     * Call before setContentView: the card's course style, and in the dark theme a dark status bar.
     */
    public static void onActivityCreateSetTheme(Activity activity, Note note) {
        // The course style is applied in every theme; only the status bar depends on sTheme.
        activity.setTheme(note.getCourse().getStyleResource());
        if (sTheme == FullScreenFlashcardActivity.DARK_THEME)
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.darkColor1));
    }

    public static int getTheme() {
        return sTheme;
    }

    public static void changeToTheme(int theme) {
        sTheme = theme;
    }

    /**
     * The version name, with the version code after it in brackets when withCode is set.
     */
    public static String getAppVersionName(Context context, boolean withCode) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // When the package can't be found, the whole result is empty, code included.
            return withCode ? name + " (" + getAppVersionCode(context) + ")" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * -1 when the installed version can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static void openLink(Context context, String link) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Opens the app's page in the store it was installed from (Bazar or the default market).
     */
    public static void rateApp(Context context) {
        String id = context.getPackageName();
        Intent intent = isBazarVersion(context)
                ? new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + id)).setPackage(BAZAR_PACKAGE)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        startActivity(context, intent);
    }

    public static void support(Activity activity) {
        new FollowUsDialog(activity).showDialog();
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * Writes a mail to address; a leading "scheme://" is left off.
     */
    public static void openGmail(Activity activity, String address) {
        // A value that starts with a scheme and "://" loses that prefix before "mailto:" is put in
        // front. A bare address is left as it is.
        String mail = address.replaceFirst("^[a-zA-Z]+://", "");
        startActivity(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
    }

    public static void joinTelegramChannel(Activity activity) {
        openLink(activity, activity.getString(R.string.telegramLink));
    }

    public static void viewInstagramPage(Activity activity) {
        openLink(activity, activity.getString(R.string.instagramLink));
    }

    /**
     * Groups thousands: 125000 gives "125,000".
     */
    public static String priceToString(long price) {
        // %,d groups digits by threes with commas under Locale.ENGLISH, and negatives keep their
        // minus sign.
        return String.format(Locale.ENGLISH, "%,d", price);
    }

    /**
     * True when the app was installed from Bazar.
     */
    public static boolean isBazarVersion(Context context) {
        // Calling equals on the constant keeps a null installer name from throwing; it just gives
        // false.
        return BAZAR_PACKAGE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    private static void startActivity(Context context, Intent intent) {
        // A start from a non-Activity context, such as the application, needs a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the intent, the call only logs the trace, so the caller sees
            // nothing happen.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
