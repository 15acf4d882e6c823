package com.velnodex.myclock.TestSheet;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllTestSheets;
import com.velnodex.myclock.Database.Course;

import java.util.ArrayList;

/**
 * An answer sheet of numbered tests. Its ID stays -1 until AllTestSheets registers it; until then
 * nothing about it is saved.
 */
public class TestSheet {
    public static final int MIN_COUNT_OF_TESTS = 1, MAX_COUNT_OF_TESTS = 500;
    private int self_ID = -1;
    private int courseID = -1;
    private String title;
    private int size;
    private ArrayList<Test> tests = new ArrayList<>();

    /**
     * Makes size tests numbered 1 to size.
     */
    public TestSheet(String title, int size) {
        this.title = title;
        this.size = size;
        for (int i = 1; i <= size; i++)
            tests.add(new Test(i, courseID));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        updateSql();
    }

    public int getSize() {
        return size;
    }

    public int getSelf_ID() {
        return self_ID;
    }

    public void setSelf_ID(int self_ID) {
        this.self_ID = self_ID;
    }

    public Course getCourse() {
        return AllCourses.getByID(courseID);
    }

    /**
     * Also gives every test the course, whose expected times colour it.
     */
    public void setCourseID(int courseID) {
        this.courseID = courseID;
        for (Test test : tests)
            test.setCourseID(courseID);
    }

    public ArrayList<Test> getTests() {
        return tests;
    }

    public void updateSql() {
        AllTestSheets.updateByID(self_ID, this);
    }
}
