/*
 * Maps a theme index to its colour resources, style and display name for courses. colorsIDs holds
 * five colours per theme laid out back to back, while courseThemes holds one style and colorsName
 * one name per theme, all in the same theme order. An index id therefore picks slot id in the last
 * two arrays and the block starting at id * COUNT in the first. getColors resolves that block into
 * actual colour ints through the Context's resources, and getRandomColor returns the first colour
 * of a random theme.
 */
package com.velnodex.myclock.Database;

import android.content.Context;
import android.content.res.Resources;

import com.velnodex.myclock.R;

import java.util.Random;

@SuppressWarnings("ResourceType")
public class Theme {
    /**
     * Theme index, valid from 0 to getCountOfThemes() - 1. It is not checked, so a larger or
     * negative value throws ArrayIndexOutOfBoundsException in the getters.
     */
    int id;
    /**
     * Five entries per theme in the order base, Alpha, Alpha2, Grad1, Grad2, so 21 themes give 105
     * entries. Adding a theme needs all five entries here plus a style and a name; otherwise the
     * blocks shift out of line.
     */
    private static final int[] colorsIDs = {R.color.courseColor0, R.color.courseColor0Alpha, R.color.courseColor0Alpha2, R.color.courseColor0Grad1, R.color.courseColor0Grad2,
            R.color.courseColor1, R.color.courseColor1Alpha, R.color.courseColor1Alpha2, R.color.courseColor1Grad1, R.color.courseColor1Grad2,
            R.color.courseColor2, R.color.courseColor2Alpha, R.color.courseColor2Alpha2, R.color.courseColor2Grad1, R.color.courseColor2Grad2,
            R.color.courseColor3, R.color.courseColor3Alpha, R.color.courseColor3Alpha2, R.color.courseColor3Grad1, R.color.courseColor3Grad2,
            R.color.courseColor4, R.color.courseColor4Alpha, R.color.courseColor4Alpha2, R.color.courseColor4Grad1, R.color.courseColor4Grad2,
            R.color.courseColor5, R.color.courseColor5Alpha, R.color.courseColor5Alpha2, R.color.courseColor5Grad1, R.color.courseColor5Grad2,
            R.color.courseColor6, R.color.courseColor6Alpha, R.color.courseColor6Alpha2, R.color.courseColor6Grad1, R.color.courseColor6Grad2,
            R.color.courseColor7, R.color.courseColor7Alpha, R.color.courseColor7Alpha2, R.color.courseColor7Grad1, R.color.courseColor7Grad2,
            R.color.courseColor8, R.color.courseColor8Alpha, R.color.courseColor8Alpha2, R.color.courseColor8Grad1, R.color.courseColor8Grad2,
            R.color.courseColor9, R.color.courseColor9Alpha, R.color.courseColor9Alpha2, R.color.courseColor9Grad1, R.color.courseColor9Grad2,
            R.color.courseColor10, R.color.courseColor10Alpha, R.color.courseColor10Alpha2, R.color.courseColor10Grad1, R.color.courseColor10Grad2,
            R.color.courseColor11, R.color.courseColor11Alpha, R.color.courseColor11Alpha2, R.color.courseColor11Grad1, R.color.courseColor11Grad2,
            R.color.courseColor12, R.color.courseColor12Alpha, R.color.courseColor12Alpha2, R.color.courseColor12Grad1, R.color.courseColor12Grad2,
            R.color.courseColor13, R.color.courseColor13Alpha, R.color.courseColor13Alpha2, R.color.courseColor13Grad1, R.color.courseColor13Grad2,
            R.color.courseColor14, R.color.courseColor14Alpha, R.color.courseColor14Alpha2, R.color.courseColor14Grad1, R.color.courseColor14Grad2,
            R.color.courseColor15, R.color.courseColor15Alpha, R.color.courseColor15Alpha2, R.color.courseColor15Grad1, R.color.courseColor15Grad2,
            R.color.courseColor16, R.color.courseColor16Alpha, R.color.courseColor16Alpha2, R.color.courseColor16Grad1, R.color.courseColor16Grad2,
            R.color.courseColor17, R.color.courseColor17Alpha, R.color.courseColor17Alpha2, R.color.courseColor17Grad1, R.color.courseColor17Grad2,
            R.color.courseColor18, R.color.courseColor18Alpha, R.color.courseColor18Alpha2, R.color.courseColor18Grad1, R.color.courseColor18Grad2,
            R.color.courseColor19, R.color.courseColor19Alpha, R.color.courseColor19Alpha2, R.color.courseColor19Grad1, R.color.courseColor19Grad2,
            R.color.courseColor20, R.color.courseColor20Alpha, R.color.courseColor20Alpha2, R.color.courseColor20Grad1, R.color.courseColor20Grad2,
    };

    private static final int[] courseThemes = {R.style.courseTheme0, R.style.courseTheme1, R.style.courseTheme2, R.style.courseTheme3, R.style.courseTheme4,
            R.style.courseTheme5, R.style.courseTheme6, R.style.courseTheme7, R.style.courseTheme8, R.style.courseTheme9,
            R.style.courseTheme10, R.style.courseTheme11, R.style.courseTheme12, R.style.courseTheme13, R.style.courseTheme14,
            R.style.courseTheme15, R.style.courseTheme16, R.style.courseTheme17, R.style.courseTheme18, R.style.courseTheme19,
            R.style.courseTheme20,
    };

    /**
     * Its length is taken as the number of themes, so it must stay as long as courseThemes.
     */
    private static int[] colorsName =
            {
                    R.string.red,
                    R.string.zomorodGreen,
                    R.string.color_gold,
                    R.string.color_dark_pink,
                    R.string.blue,
                    R.string.firuz,
                    R.string.dark_purple,
                    R.string.color_orange,
                    R.string.color_brown,
                    R.string.color_tusi,
                    R.string.dark_blue,
                    R.string.color_light_pink,
                    R.string.albaluei,
                    R.string.color_green_eslimi,
                    R.string.nili,
                    R.string.color_light_purple,
                    R.string.color_anari,
                    R.string.color_lighter_pink,
                    R.string.color_light_blue,
                    R.string.color_sky_blue,
                    R.string.color_pink,
            };
    /**
     * Colours per theme, which is also the stride through colorsIDs.
     */
    private static final int COUNT = 5;

    //constructor
    public Theme(int id) {
        this.id = id;

    }

    /**
     * Resolves this theme's name string through the given Context, so it follows the app's current
     * locale.
     */
    public String getColorName(Context context) {
        return context.getString(colorsName[id]);
    }


    public int getStyleResource() {
        return courseThemes[id];
    }

    /**
     * Returns a new array of the five colours for id. For id 2 the loop reads colorsIDs[10] to
     * [14], from courseColor2 through courseColor2Grad2.
     */
    public int[] getColors(Context context) {
        Resources resources = context.getResources();
        int[] rgb = new int[COUNT];
        for (int i = 0, c = id * COUNT; i < rgb.length; i++)
            rgb[i] = resources.getColor(colorsIDs[c++]);
        return rgb;
    }


    /**
     * Based on colorsName, so it gives 21 only as long as the three arrays agree.
     */
    public static int getCountOfThemes() {
        return colorsName.length;
    }


    public static int getRandomColor(Context context) {
        Random random=new Random();
        // nextInt excludes its bound, so number runs from 0 to 20. number * COUNT points at each
        // theme's base colour, so with 3 it reads colorsIDs[15], which is courseColor3.
        int number=random.nextInt(colorsName.length);

        int colorId = colorsIDs[number * COUNT];

        return context.getResources().getColor(colorId);
    }

    public static int getCountOfEachTheme() {
        return COUNT;
    }
}
