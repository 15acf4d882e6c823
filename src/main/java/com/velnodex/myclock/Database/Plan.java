package com.velnodex.myclock.Database;

import android.content.Context;

import java.util.HashMap;

/**
 * One study plan of a day. Times are in seconds; passed time is study plus test time. The ID is
 * "<group> <n>", shared group for the copies of a repeating plan, and null until
 * DailyInformationHandler gives one, so a plan without ID (or a fake one) is never written.
 */
public class Plan implements Cloneable {
    private String self_ID;
    private int courseID;
    private int duration;
    /**
     * Time the plan may run past its duration before it is over.
     */
    private int extraTime;
    private int studyTime, testTime, testCounts;
    private HashMap<String, Boolean> checklists;

    public Plan(Course course, int duration, HashMap<String, Boolean> checklists, int extraTime) {
        this.courseID = course.getSelf_ID();
        this.duration = duration;
        this.checklists = checklists == null ? new HashMap<>() : checklists;
        this.extraTime = extraTime;
    }

    /**
     * A finished copy of plan covering its passed time: same course, checklists, study and test
     * time, with passed as duration and no ID. Test counts stay with plan, so they count once.
     */
    public Plan(Plan plan, int passed) {
        this.courseID = plan.courseID;
        this.duration = passed;
        this.checklists = new HashMap<>(plan.checklists);
        this.studyTime = plan.studyTime;
        this.testTime = plan.testTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Plan plan = (Plan) super.clone();
        plan.checklists = new HashMap<>(checklists);
        return plan;
    }

    private void save() {
        if (self_ID != null)
            AllPlans.update(this);
    }

    public void setSelf_ID(int ID, int count) {
        self_ID = ID + " " + count;
    }

    public String getSelf_ID() {
        return self_ID;
    }

    public Course getCourse() {
        return AllCourses.getByID(courseID);
    }

    public void setCourse(Course course) {
        this.courseID = course.getSelf_ID();
        save();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        save();
    }

    public int getPassedTime() {
        return studyTime + testTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getTestCounts() {
        return testCounts;
    }

    public void setTestCounts(int testCounts) {
        this.testCounts = testCounts;
        save();
    }

    public void increaseTestCounts(int count) {
        testCounts += count;
        save();
    }

    public void increaseTestTime(int seconds) {
        testTime += seconds;
        save();
    }

    /**
     * A fake (tutorial) plan is not saved.
     */
    public void setStudyAndTestTime(int studyTime, int testTime, boolean fake) {
        this.studyTime = studyTime;
        this.testTime = testTime;
        if (!fake)
            save();
    }

    public Plan setTestTime(int testTime, boolean fake) {
        this.testTime = testTime;
        if (!fake)
            save();
        return this;
    }

    public int getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(int extraTime) {
        this.extraTime = extraTime;
        save();
    }

    public boolean isOnExtraTime() {
        return getPassedTime() >= duration && !isOver();
    }

    public boolean isOver() {
        return getPassedTime() >= duration + extraTime;
    }

    /**
     * Adds sec of study, capped at what is left of duration plus extra time, and charges coin for
     * it. Returns "mode_seconds" with the seconds counted and mode -1 when coin ran out, 2 when the
     * plan is over, 1 on extra time, else 0.
     */
    public String increaseStudyTimeAndUpdateCoin(Context context, long day, int sec) {
        int left = Math.max(duration + extraTime - getPassedTime(), 0);
        if (sec > left)
            sec = left;
        boolean coinOut = new Coin(context).decreaseCoinInSecondPassedPlan(day, sec);
        studyTime += sec;
        save();
        int mode = coinOut ? -1 : isOver() ? 2 : isOnExtraTime() ? 1 : 0;
        return mode + "_" + sec;
    }

    /**
     * The live map: an item checked or unchecked through put is saved at once.
     */
    public HashMap<String, Boolean> getChecklists() {
        if (!(checklists instanceof Checklist))
            checklists = new Checklist(this, checklists);
        return checklists;
    }

    private static class Checklist extends HashMap<String, Boolean> {
        private final Plan plan;

        Checklist(Plan plan, HashMap<String, Boolean> items) {
            super(items);
            this.plan = plan;
        }

        @Override
        public Boolean put(String item, Boolean checked) {
            Boolean old = super.put(item, checked);
            plan.save();
            return old;
        }
    }

    public void addToCheckLists(String item) {
        checklists.put(item, false);
        save();
    }
}
