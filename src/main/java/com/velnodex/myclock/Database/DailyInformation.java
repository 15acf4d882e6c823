/*
 * Holds one day's record: the IDs of the plans scheduled that day, the recorded start segments for
 * each plan ID, and the IDs of notes seen that day. Plan and note IDs are turned back into objects
 * through AllPlans.plansHashMap and AllNotes. DailyInformationHandler creates these objects, calls
 * the package-private mutators and then writes the changed day back to the database. Time figures
 * are sums of each plan's passed time in seconds.
 */
package com.velnodex.myclock.Database;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DailyInformation {
  /**
   * One recorded work segment of a plan: its start in seconds, its length and its display color.
   * The color is overwritten later by DailyInformationHandler.updateSavedStartPlanTimes.
   */
  public static class StartPlanTime {
    int startTimeInSecond;
    int duration;
    int color;

    public StartPlanTime(int startTimeInSecond, int duration, int color) {
      this.startTimeInSecond = startTimeInSecond;
      this.duration = duration;
      this.color = color;
    }

    public int getColor() {
      return color;
    }

    public int getDuration() {
      return duration;
    }

    public int getStartTimeInSecond() {
      return startTimeInSecond;
    }
  }
  private ArrayList<String> plansID;
  private HashMap<String, ArrayList<StartPlanTime>> allStartPlanTimes;
  private ArrayList<Integer> todaySeenNoteIDs;
  /**
   * Cached sum of passed time for this day; -1 means it has not been computed yet.
   */
  private int totalTime;

  private Long dayNum;

  public DailyInformation(Long dayNum) {
    this.plansID = new ArrayList<>();
    this.allStartPlanTimes = new HashMap<>();
    this.todaySeenNoteIDs = new ArrayList<>();

    totalTime = -1;
    setDayNum(dayNum);
  }

  void addToDailyPlan(Plan plan) {
    plansID.add(plan.getSelf_ID());
  }

  /**
   * If nothing has been done on the plan yet, its ID simply moves to the other day. Otherwise a
   * copy built from the plan and its passed time is re-added to this day through
   * addPlanWithRepeating, under a new ID. The original moves with its duration cut by the passed
   * part and its study and test time reset. For example, duration 3600 and passed 1200 leave a
   * moved plan of 2400.
   */
  void changePlanDate(Plan plan, DailyInformation newDailyInformation) {
    String id = plan.getSelf_ID();
    if (plan.getPassedTime() == 0) {
      plansID.remove(id);
      newDailyInformation.plansID.add(id);
      return;
    }

    int duration = plan.getDuration();
    int passed = plan.getPassedTime();

    Plan copy = new Plan(plan, passed);

    plansID.remove(id);
    newDailyInformation.plansID.add(id);

    plan.setDuration(duration - passed);
    plan.setStudyAndTestTime(0, 0, false);
    DailyInformationHandler.addPlanWithRepeating(copy,
            new ArrayList<>(Collections.singletonList(getDayNum())));
  }

  /**
   * Removes every plan of this day that belongs to the same repeating group as planID.
   * @param planID planID of the plan that should be removed
   * @param save should StartPlanTimes of this plan saved
   * @return if any plan was removed
   */
  boolean removePlan(String planID, boolean save) {
    // The part of the ID before the first space is the repeating-group key, and every plan of this
    // day whose key matches is removed. An ID without a space makes indexOf return -1, and
    // substring then throws.
    String repeatingID = planID.substring(0, planID.indexOf(" "));
    List<String> plansToRemove = new ArrayList<>();
    boolean shouldSave = false;
    for (int i = 0; i < plansID.size(); i++) {
      String planToCheck = plansID.get(i);
      if (repeatingID.equals(planToCheck.substring(0, planToCheck.indexOf(" ")))) {
        AllPlans.removeByID(planToCheck);
        plansToRemove.add(plansID.get(i));
        // Segments are dropped only when save is false. The return value is true as soon as any
        // plan matched.
        if (!save) allStartPlanTimes.remove(planToCheck);
        shouldSave = true;
      }
    }
    plansID.removeAll(plansToRemove);
    return shouldSave;
  }

  /**
   * Reports whether the summed passed seconds reach 4 whole hours (14400 s), returning early once
   * they do. Integer division means 14399 s gives 3 and fails.
   */
  public boolean checkTotalTime() {
    int time = 0;
    for (Plan plan : getPlans()) {
      time += plan.getPassedTime();
      if (time / 60 / 60 >= 4) {
        Log.d("Coin", "checkTotalTime: " + time / 60 / 60);
        return true;
      }
    }
    Log.d("Coin", "checkTotalTime: " + time / 60 / 60);
    if (time / 60 / 60 >= 4) {
      return true;
    }
    return false;
  }

  public ArrayList<Plan> getPlans() {
    ArrayList<Plan> todayPlans = new ArrayList<>();
    for (String ID : plansID) {
      Plan plan = AllPlans.plansHashMap.get(ID);
      if (plan == null) {
        Log.d("ChangePlan", "getPlans: NULL ID:  " + ID);
        continue;
      }
      todayPlans.add(plan);
    }
    return todayPlans;
  }

  public int getTotalHours(HashSet<Course> courses) {
    int total = 0;
    for (Plan plan : getPlans()) {
      if (plan == null || !courses.contains(plan.getCourse())) continue;
      total += plan.getPassedTime();
    }
    return total;
  }

  public int calcAllPlansPassed() {
    int time = 0;
    for (Plan plan : getPlans()) {
      if (plan == null) continue;
      time += plan.getPassedTime();
    }
    return time;
  }

  public int getTotalHours() {
    // Recomputed when nothing is cached or when this is the current day, whose plans can still
    // change. A past day keeps the first value it computed.
    if (totalTime == -1 || getDayNum().equals(GetDay.getDay())) {
      int total = 0;
      for (Plan plan : getPlans()) {
        total += plan.getPassedTime();
      }
      totalTime = total;
    }
    return totalTime;
  }

  void setDayNum(Long dayNum) {
    this.dayNum = dayNum;
  }

  public Long getDayNum() {
    return dayNum;
  }

  void addToStartPlanTimes(String planID, int startTimeInSecond, int duration, int color) {
    ArrayList<StartPlanTime> list = allStartPlanTimes.get(planID);
    if (list == null) list = new ArrayList<>();
    list.add(new StartPlanTime(startTimeInSecond, duration, color));
    allStartPlanTimes.put(planID, list);
  }

  /**
   * Colors are refreshed from each plan's course before the lists are flattened. The order of the
   * result follows HashMap iteration.
   */
  public ArrayList<StartPlanTime> getAllStartPlanTimes(Context context) {
    DailyInformationHandler.updateSavedStartPlanTimes(this, context);

    ArrayList<StartPlanTime> temp = new ArrayList<>();
    for (ArrayList<StartPlanTime> now : allStartPlanTimes.values()) {
      temp.addAll(now);
    }
    return temp;
  }

  public ArrayList<StartPlanTime> getStartPlanTimesByPlan(String planID) {
    return allStartPlanTimes.get(planID);
  }

  void addNoteToSeen(Note note) {
    todaySeenNoteIDs.add(note.getSelf_ID());
  }

  /**
   * Returns Note objects, not IDs, adding whatever AllNotes.getByID gives for each stored ID.
   */
  ArrayList<Note> getTodaySeenNoteIDs() {
    ArrayList<Note> todaySeenNotes = new ArrayList<>();
    for (int id : todaySeenNoteIDs) {
      Note note = AllNotes.getByID(id);
      todaySeenNotes.add(note);
    }
    return todaySeenNotes;
  }

  void removeNoteFromToday(Note note) {
    // Integer.valueOf makes this call remove(Object), so the matching value is removed rather than
    // the element at that index.
    todaySeenNoteIDs.remove(Integer.valueOf(note.getSelf_ID()));
  }
}
