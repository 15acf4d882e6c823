/*
 * Tracks a coin balance and an activated flag in static fields that all instances share. Each
 * change to the balance is written through the instance's SharedPrefManager under "coin", and
 * setActivated can write the flag under "active". While activated, the balance checks return true,
 * charges are skipped and a plan costs zero. The constants set the starting, free and per-unit
 * amounts.
 */
package com.velnodex.myclock.Database;

import android.content.Context;
import android.util.Log;

public class Coin {
    SharedPrefManager sh;
    /**
     * Static, so a new Coin(context) sees the balance left by any other instance; only the
     * preference manager is per instance.
     */
    private static float coin;
    private static boolean activated;


    //CONSTANTS
    public static final int FIRST_COIN = 50;
    public static final int Low_Coin = 10;
    public static final int Max_Pay_for_Litner = 4;
    public static final int Cost_For_Every_Minute = 1;
    public static final int FREE_HOUR = 4;
    public static final int PAY_FOR_ONE_HOUR_PLAN = 2;
    public static final float PAY_FOR_ONE_Card_Per_Day = 1;
    public static final float PAY_FOR_ONE_SECOND_PLAN = 0.00055555557F;
    public static final int REWARD_FOR_SEE_ADMOB = 2;
    public static final int Free_Cards = 4;


    public Coin(Context context) {
        sh = new SharedPrefManager(context);
    }

    public void setCoin(float n) {
        coin = n;
        sh.putFloat("coin", coin);
    }

    public void increaseCoin(float n) {
        coin += n;
        sh.putFloat("coin", coin);
    }

    public void increaseCoin(int n) {
        coin += n;
        sh.putFloat("coin", coin);
    }

    public boolean isCoinGreaterThanOrEqual(float n) {
        if (activated) {
            return true;
        }
        Log.d("Coin", "decreaseCoin: " + coin);
        return coin >= n;
    }

    public boolean isCoinGreaterThan(float n) {
        if (activated) {
            return true;
        }
        Log.d("Coin", "decreaseCoin: " + coin);
        return coin > n;
    }

    public void decreaseCoin(float n) {
        if (isActivated()) {
            return;
        }
        coin -= n;
        sh.putFloat("coin", coin);
    }

    /**
     * Returns false without charging when today's checkTotalTime is true or the user is activated.
     * Otherwise it charges minute times PAY_FOR_ONE_SECOND_PLAN and returns true once the balance
     * is at or below zero.
     */
    public boolean decreaseCoinInSecondPassedPlan(long ID, int minute) {
        if (DailyInformationHandler.getByDay(ID).checkTotalTime()) {
            return false;
        }
        if (activated) {
            return false;
        }
        coin -= minute * PAY_FOR_ONE_SECOND_PLAN;
        Log.d("Coin", "decreaseCoin: " + coin);
        sh.putFloat("coin", coin);
        return coin <= 0;
    }

    /**
     * For example, with pay_hour 230 and minute 30, the sum passes FREE_HOUR*60 = 240, so minute
     * becomes 10 and the price is 10 * PAY_FOR_ONE_SECOND_PLAN * 60.
     */
    public float calcPriceOfPlan(int minute, DailyInformation today) {
        if (activated) {
            return 0;
        }

        int passedMinuteIntoday = today.calcAllPlansPassed();
        int pay_hour = passedMinuteIntoday / 60;

        if (pay_hour >= Coin.FREE_HOUR * 60) {
            return 0;
        }

        if (pay_hour + minute > Coin.FREE_HOUR * 60) {
            minute = Coin.FREE_HOUR * 60 - pay_hour;
        }

        return minute * PAY_FOR_ONE_SECOND_PLAN * 60;

    }

    public void decreaseCoinOneDayLitner(int card) {
        if (activated) {
            return;
        }
        coin -= card * PAY_FOR_ONE_Card_Per_Day;
        sh.putFloat("coin", coin);
    }

    /**
     * With save false only the in-memory flag changes and nothing is written.
     */
    public void setActivated(boolean a, boolean save) {
        activated = a;
        if (save)
            sh.putBoolean("active", a);
    }

    public boolean isActivated() {
        return activated;
    }


    /**
     * Above 1 in magnitude, a fraction is dropped and one is added, so 3.2 shows "4" and 3.0 shows
     * "3". Otherwise the value is rounded to one decimal, so 0.46 becomes round(4.6)/10 = 0.5.
     */
    public String roundCoin() {
        float d;
        if (Math.abs(coin) > 1) {
            d = coin;
            int abs = (int) d;
            if (abs == d) {
                return abs + "";
            } else {
                return ++abs + "";
            }

        } else {
            d = (float) Math.round(coin * 10) / 10;
            return d + "";
        }
    }
}
