/*
 * Plain holder that a caller fills with setters before CourseBDD.insertCourse saves it, as
 * AppTest.addList does; nothing here checks the values.
 */
package com.TorviNex.DataBase;

/**
 * One row of the LISTECOURSES table: a shopping list with its title and creation date.
 */
public class Course {

    private int id;
    /**
     * Kept as text in the form yyyy-MM-dd HH:mm:ss, which CourseActivityTest checks for a list
     * added through the app.
     */
    private String datenow;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDatenow() {
        return datenow;
    }

    public void setDatenow(String datenow) {
        this.datenow = datenow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
