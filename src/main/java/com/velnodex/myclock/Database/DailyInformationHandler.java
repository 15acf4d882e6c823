/*
 * Keeps a static map from day number to DailyInformation and mirrors it to the database through
 * MainActivity.databaseAdapter, using addDay for new days and updateDay after changes. Looking up
 * a day creates and stores it if it is missing, so even reads can write. Adding a plan across days
 * clones a template once per day under one shared MaxID-based number, and removal deletes a whole
 * repeating group day by day. TotalTimeAndTestCounts gathers per-day totals into sums, averages
 * and first- and last-day snapshots for the statistics methods. load must run before any lookup,
 * since days is null until then.
 */
package com.velnodex.myclock.Database;

import android.app.Activity;
import android.content.Context;

import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.Utils.Process;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DailyInformationHandler {
  /**
   * Null until load is called. Keys go through checkDay, so they are never negative.
   */
  static HashMap<Long, DailyInformation> days;

  /**
   * Negative days are clamped to 0. A missing day is created, put into the map and inserted into
   * the database through addToSql.
   */
  public static DailyInformation getByDay(Long day) {
    day = checkDay(day);
    DailyInformation dailyInformation = days.get(day);

    if (dailyInformation == null) {
      dailyInformation = new DailyInformation(day);
      addToSql(day, dailyInformation);
    }
    return dailyInformation;
  }

  public static DailyInformation getByDate(PersianCalendar persianCalendar) {
    long day = GetDay.getDay(persianCalendar);
    return getByDay(day);
  }

  public static DailyInformation getByTimeInMillis(long timeInMillis) {
    return getByDay(GetDay.getDay(timeInMillis));
  }

  static void addPlan(Long day, Plan plan) {
    DailyInformation today = getByDay(day);
    AllPlans.AddToList(plan);
    today.addToDailyPlan(plan);
    updateSQLite(day, today);
  }

  public static ArrayList<String> addPlanWithRepeating(Plan planToAdd,
                                                       ArrayList<Long> days) {
    return addPlanWithRepeating(planToAdd, days, null);
  }
  public static ArrayList<String> addPlanWithRepeating(Plan planToAdd,
                                                     ArrayList<Long> days, Process process) {

    if (process != null)
      process.setMax(days.size());

    // Every copy gets the same number from MaxID.planMaxID and differs only by count, which is
    // what groups the copies. If a clone fails the loop stops, and the IDs added so far are
    // returned. The finally block ends the progress in every case.
    int ID = MaxID.planMaxID();
    int count = 0;
    ArrayList<String> planIDs = new ArrayList<>();
    try {
      for (Long day : days) {
        Plan plan = (Plan) planToAdd.clone();
        plan.setSelf_ID(ID, count);
        addPlan(day, plan);
        count++;
        planIDs.add(plan.getSelf_ID());
        if (process != null)
          process.increment();
      }
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    } finally {
      if (process != null)
        process.end();
    }
    return planIDs;
  }

  /**
   * @param day          the day to remove the plan from
   * @param planID       the plan that should be removed
   * @param keepSTPlanTs should start plan times of this plan kept
   */
  public static void removePlanFromDay(Long day, Plan planID, boolean keepSTPlanTs) {
    String ID = planID.getSelf_ID();
    DailyInformation dailyInformation = days.get(day);
    if (dailyInformation == null) return;
    // removePlan returns true only if it removed something, and only then is the day written back.
    boolean save = dailyInformation.removePlan(ID, keepSTPlanTs);
    if (!save) return;
    updateSQLite(day, dailyInformation);
  }

  // Removes the plan from startDay and the following 2000 days on a background thread.
  public static Process removePlanWithRepeating(final Plan plan, final Long startDay, Activity activity) {
    Process process = new Process("در حال حذف برنامه...");
    final long endDay = startDay + 2000;
    process.setMax((int) (endDay - startDay));
    process.start(activity);

    // Each removal is posted to the UI thread because it changes the shared map and the database.
    // The progress is incremented when a removal is posted, so it can run ahead of the removals
    // actually done.
    new Thread(() -> {
      for (long day = startDay; day <= endDay; day++) {
        final long d = day;
        activity.runOnUiThread(() -> removePlanFromDay(d, plan, false));
        process.increment();
      }
      process.end();
    }).start();
    return process;
  }

  public static Long checkDay(Long long_i) {
    if (long_i < 0)
      long_i = 0L;
    return long_i;
  }

  /**
   * Days missing from the map are filled with fresh DailyInformation objects that are not stored.
   * Unlike getByDay, building a slice never writes to the database.
   */
  public static ArrayList<DailyInformation> getSlice(Long leftDay, Long rightDay) {
    leftDay = checkDay(leftDay);
    rightDay = checkDay(rightDay);
    ArrayList<DailyInformation> temp = new ArrayList<>();

    for (long i = leftDay; i <= rightDay; i++) {
      DailyInformation daily = days.get(i);
      if (daily == null) {
        daily = new DailyInformation(i);
      }
      temp.add(daily);
    }
    return temp;
  }

  public static Set<Long> getDaysKeySet() {
    return days.keySet();
  }

  public static void addToDayStartPlans(String planID, DailyInformation dailyInformation,
                                        int start, int duration, int color) {
    // Zero-length segments are ignored, so nothing is saved for them.
    if (duration == 0) return;
    dailyInformation.addToStartPlanTimes(planID, start, duration, color);
    updateSQLite(dailyInformation.getDayNum(), dailyInformation);
  }

  public static DailyInformation getToday() {
    long day = GetDay.getDay(System.currentTimeMillis());
    return getByDay(day);
  }

  public static TotalTimeAndTestCounts getTotalTimeOf8daysAgo(PersianCalendar calendar) {
    return getTotalTimeOf8daysAgo(GetDay.getDay(calendar).intValue());
  }

  /**
   * The window runs from today-7 to today, eight days in all. Negative days are skipped, so
   * countOfDays can be below 8; for example, today=3 sums days 0 to 3 and gives a count of 4.
   * getByDay also creates and saves any missing day in the window.
   */
  private static TotalTimeAndTestCounts getTotalTimeOf8daysAgo(int today) {
    int start = today - 7;

    TotalTimeAndTestCounts result = new TotalTimeAndTestCounts(8);

    for (int i = start; i <= today; i++) {
      if (i < 0) continue;
      result.sum(getTotalTimeOfDay(i));
    }

    return result;
  }

  public static TotalTimeAndTestCounts getTotalTimeOf8daysAgo() {
    int today = GetDay.getDay().intValue();
    return getTotalTimeOf8daysAgo(today);
  }

  private static TotalTimeAndTestCounts getTotalTimeOfDay(int day) {
    return getTotalTimeOfDay(getByDay((long) day));
  }

  static TotalTimeAndTestCounts getTotalTimeOfDay(DailyInformation dailyInformation) {
    int passedOfDay = 0, total = 0;
    // Total is the sum of planned durations and passed is the sum of passed time. sum later raises
    // total to passed if passed is larger.
    for (Plan plan : dailyInformation.getPlans()) {
      total += plan.getDuration();
      passedOfDay += plan.getPassedTime();
    }
    return new TotalTimeAndTestCounts(total, passedOfDay);
  }

  public static TotalTimeAndTestCounts getTotalTimeOfToday() {
    int day = GetDay.getDay().intValue();
    return getTotalTimeOfDay(day);
  }

  public static TotalTimeAndTestCounts getTotalTimeOfDay(PersianCalendar date) {
    return getTotalTimeOfDay(GetDay.getDay(date).intValue());
  }

  /**
   * Returns eight values: the passed time for each day from six days ago to today, then their
   * integer average over 7. Days before 0 add zeros and still count in the divisor, so 700 s in
   * total gives an average of 100.
   */
  public static ArrayList<Integer> getPassedTimeInThisWeek() {
    ArrayList<Integer> results = new ArrayList<>();
    int total = 0;
    for (int i = 6; i >= 0; i--) {
      int day = (int) (GetDay.getDay() - i);
      if (day < 0) {
        results.add(0);
        continue;
      }
      int today = (int) getTotalTimeOfDay(day).getPassed();
      results.add(today);
      total += today;
    }
    total /= 7;
    results.add(total);
    return results;
  }

  public static TotalTimeAndTestCounts getFilteredTotalTimeOfDays(ArrayList<DailyInformation> dailyInformations,
                                                     HashSet<Course> courses) {
    TotalTimeAndTestCounts results = new TotalTimeAndTestCounts(dailyInformations.size());
    long total, study, test;
    int test_count;
    // Each day contributes study plus test time as its passed time. Plans outside the course set
    // are skipped. A plan with a test count of -1 marks the counts as incomplete, but its times
    // are still added.
    for (DailyInformation dailyInformation : dailyInformations) {
      if (dailyInformation == null) continue;
      total = 0;
      study = 0;
      test = 0;
      test_count = 0;
      for (Plan plan : dailyInformation.getPlans()) {
        if (!courses.contains(plan.getCourse())) continue;
        total += plan.getDuration();
        study += plan.getStudyTime();
        test += plan.getTestTime();
        int t = plan.getTestCounts();
        if (t == -1) {
          results.testCountsCorrect = false;
        } else {
          test_count += t;
        }
      }
      results.sum(total, study, test, test_count);
    }
    return results;
  }

  static void load(HashMap<Long, DailyInformation> days) {
    DailyInformationHandler.days = days;
  }

  static void updateSQLite(Long day, DailyInformation daily) {
    if (day == null) return;
    // The day number is narrowed to int for the database call.
    MainActivity.databaseAdapter.updateDay((int) ((long) day), daily);
  }

  static void addToSql(Long day, DailyInformation daily) {
    days.put(day, daily);
    MainActivity.databaseAdapter.addDay((int) ((long) day), daily);
  }

  /**
   * Each segment's color is reset to its plan's current course color. Plans with no segments are
   * skipped.
   */
  public static void updateSavedStartPlanTimes(DailyInformation dailyInformation, Context context) {
    for (Plan plan : dailyInformation.getPlans()) {
      ArrayList<DailyInformation.StartPlanTime> startPlanTimes =
              dailyInformation.getStartPlanTimesByPlan(plan.getSelf_ID());
      if (startPlanTimes == null) continue;
      for (DailyInformation.StartPlanTime startPlanTime : startPlanTimes) {
        startPlanTime.color = plan.getCourse().getColor1(context);
      }
    }
  }

  /**
   * A plan that is over is left alone and false is returned. Otherwise both days are written back
   * after the move.
   */
  public static boolean splitPlan(Plan planToSplit, DailyInformation source, DailyInformation destination) {
    if (planToSplit.isOver()) return false;

    source.changePlanDate(planToSplit, destination);

    updateSQLite(source.getDayNum(), source);
    updateSQLite(destination.getDayNum(), destination);

    return true;
  }

  /**
   * Accumulates day totals in seconds. max is the expected number of days and is the divisor in
   * getAvg.
   */
  public static class  TotalTimeAndTestCounts {
    TotalTimeAndTestCounts firstDay, lastDay;
    boolean testCountsCorrect = true;
    long total = 0;
    long passed = 0;
    long testTime = 0, studyTime = 0;

    public int getCountOfDays() {
      return countOfDays;
    }

    public TotalTimeAndTestCounts getLastDay() {
      return lastDay;
    }

    public TotalTimeAndTestCounts getFirstDay() {
      return firstDay;
    }
    /**
     * Returns -1 unless all max days were summed. Otherwise the last day is left out and the rest
     * is divided by 7; for example, passed 9000 with a last day of 1000 gives 8000/7 = 1142.
     */
    public long getAvgOf8DaysUntilYesterdayOr_1() {
      if (countOfDays != max) return -1;
      return (passed - lastDay.getPassed()) / 7;
    }

    public long getAvgOf7DaysAgoOr_1() {
      if (countOfDays < 7) return -1;
      return getAvgOf7DaysAgo();
    }

    /**
     * With 8 days the first day is dropped before dividing by 7. With any other count the whole
     * sum is divided by 7.
     */
    public long getAvgOf7DaysAgo() {
      if (countOfDays == 8)
        return (passed - firstDay.getPassed()) / 7;
      return passed / 7;
    }

    final int max;
    int countOfDays = 0;
    int testCounts = 0;

    public TotalTimeAndTestCounts(int max) {
      this.max = max;
    }
    private TotalTimeAndTestCounts(long total, long passed) {
      this.total = total;
      this.passed = passed;
      max = 1;
    }

    private void sum(TotalTimeAndTestCounts that) {
      sum(that.total, that.passed, that.testCounts);
    }
    /**
     * The first call records firstDay, and call number max records lastDay. The running total is
     * raised to at least the running passed time; for example, total 3000 with passed 3600 becomes
     * 3600.
     */
    private void sum(long total, long passed, int testCount) {
      countOfDays++;
      this.total += total;
      this.passed += passed;
      this.testCounts += testCount;
      if (countOfDays == 1)
        firstDay = new TotalTimeAndTestCounts(total, passed);
      if (countOfDays == max)
        lastDay = new TotalTimeAndTestCounts(total, passed);
      if (this.total < this.passed)
        this.total = this.passed;
    }
    /**
     * lastDay is replaced on every call, so it ends up as the final day summed. firstDay is taken
     * from the running passed time, which on the first call equals that day's own value.
     */
    private void sum(long total, long study, long test, int testCount) {
      countOfDays++;
      this.total += total;
      this.studyTime += study;
      this.testTime += test;
      this.passed += study + test;
      this.testCounts += testCount;
      if (countOfDays == 1)
        firstDay = new TotalTimeAndTestCounts(total, passed);
      lastDay = new TotalTimeAndTestCounts(total, study + test);
      if (this.total < this.passed)
        this.total = this.passed;
    }

    public long getPassed() {
      return passed;
    }

    public long getTotal() {
      return total;
    }

    public long getTestTime() {
      return testTime;
    }

    public long getStudyTime() {
      return studyTime;
    }

    /**
     * Divides by max rather than countOfDays, so days that were skipped count as zero.
     */
    public long getAvg(boolean total) {
      if (total) {
        return this.total / max;
      }
      return this.passed / max;
    }

    public int getTestCounts() {
      return testCounts;
    }
    public boolean isTestCountsCorrect() {
      return testCountsCorrect;
    }
  }

}
