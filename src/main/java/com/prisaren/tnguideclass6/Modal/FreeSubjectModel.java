package com.prisaren.tnguideclass6.Modal;

/**
 * One row of a list that has an id and a name: a class, syllabus, subject, chapter, link or
 * language.
 */
public class FreeSubjectModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
