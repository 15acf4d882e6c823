package com.velnodex.myclock.Database;

import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.Tutorial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Static map of courses keyed by ID, mirrored to MainActivity.databaseAdapter. The map is null
 * until DatabaseAdapter.load runs, which the list getters report as DatabaseException.
 */
public class AllCourses {
    private static HashMap<Integer, Course> coursesHashMap;

    static void load(HashMap<Integer, Course> courses) {
        coursesHashMap = courses;
    }

    static void addOrUpdate(Course course) {
        coursesHashMap.put(course.getSelf_ID(), course);
        MainActivity.databaseAdapter.putCourse(course);
    }

    /**
     * IDs from -2 down belong to the tutorial's fake courses.
     */
    public static Course getByID(int ID) {
        if (ID < -1)
            return Tutorial.getCourseById(ID);
        return coursesHashMap.get(ID);
    }

    public static Course getCourseByName(String name) {
        for (Course course : coursesHashMap.values())
            if (course.getName().equals(name))
                return course;
        return null;
    }

    public static ArrayList<Course> getAllCourses() throws DatabaseException {
        if (coursesHashMap == null)
            throw new DatabaseException();
        return new ArrayList<>(coursesHashMap.values());
    }

    /**
     * With sortByName the courses come in name order, otherwise as getAllCourses gives them.
     */
    public static ArrayList<Course> getAllCourses(boolean sortByName) throws DatabaseException {
        ArrayList<Course> courses = getAllCourses();
        if (sortByName)
            Collections.sort(courses, (c1, c2) -> c1.getName().compareTo(c2.getName()));
        return courses;
    }
}
