/*
 * Holds one question's state on an answer sheet: the picked answer, a separately saved answer,
 * elapsed time and its text form, star count and seen/correct/wrong counters. Time is set from
 * outside and only turns into text when setTimeInTextView is called. In the same way, updateColor
 * must run before getTestColor reflects the current time against the course's expected-time
 * thresholds.
 */
package com.velnodex.myclock.TestSheet;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;

import java.io.Serializable;

public class Test implements Serializable {
    /**
     * answer starts at -1, meaning nothing chosen yet; the adapter uses -2 for an explicit
     * no-answer and 1 to 4 for a picked option.
     */
    private int number, answer = -1;
    private String timeText = "00:00:00";
    private long time = 0;
    private int savedAnswer = -1;
    int colorIndex = 0;
    private int correctNum,wrongNum,starNum,seenNum;
    private long sumTime;
    private int courseID;
    public Test(int number,int courseID){
        this.number = number;
        this.courseID = courseID;
    }
    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer){
        this.answer = answer;
    }
    public String getTimeText(){
        return timeText;
    }
    public int getNumber(){
        return number;
    }
    public long getTime() { return time; }
    public void setTime(long time){this.time = time;}
    public void setTimeInTextView(){
        this.timeText = getTimeText(time);
    }

    /**
     * Splits milliseconds into minutes, seconds and hundredths and pads each to two digits, so
     * 83450 becomes 01:23:45. Minutes are not wrapped, so 100 minutes or more print three digits.
     */
    public String getTimeText(long time) {
        long min = (time / 60000);
        long sec = (time / 1000) % 60;
        long cen = (time / 10) % 100;
        return (min < 10 ? "0" + min : Long.toString(min))
                + ":" + (sec < 10 ? "0" + sec : Long.toString(sec))
                + ":" + (cen < 10 ? "0" + cen : Long.toString(cen));
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public Course getCourse(){
        return AllCourses.getByID(courseID);
    }
    public void updateColor(){
        colorIndex = setIndexOfCurrentState();
    }
    /**
     * Checks time against the course's first two expected times: above the second gives 2, above
     * only the first gives 1, otherwise 0. With 60000 and 90000, a time of 75000 gives 1.
     */
    private int setIndexOfCurrentState() {
        int[] expectedTimes = getCourse().getExceptedTimes();
        if (time > expectedTimes[1])
            return 2;
        else if (time > expectedTimes[0])
            return 1;
        else
            return 0;
    }
    /**
     * The index comes from the last updateColor call, not from the current time.
     */
    public int getTestColor(){
        return TestActivity.colors[colorIndex];
    }
    public int getSeenNum(){
        return seenNum;
    }
    public void increaseSeenNum(){
        seenNum++;
    }
    public int getCorrectNum(){
        return correctNum;
    }
    public void increaseCorrectNum(){
        correctNum++;
    }
    public void resetCorrectVSWrong(){
        wrongNum = 0;
        correctNum = 0;
    }
    public int getWrongNum(){
        return wrongNum;
    }
    public void increaseWrongNum(){
        wrongNum++;
    }
    public int getStarNum(){
        return starNum;
    }
    public void setStarNum(int starNum){
        this.starNum = starNum;
    }
    /**
     * Adds the current time to the running total on each call.
     */
    public void doSum(){
        sumTime += time;
    }
    public long getSumTime(){
        return sumTime;
    }

    public int getSavedAnswer() {
        return savedAnswer;
    }

    public void setSavedAnswer(int savedAnswer) {
        this.savedAnswer = savedAnswer;
    }
}
