package com.prisaren.tnguideclass6.Modal;

/**
 * One PDF of a chapter: its id, title and the link to the PDF.
 */
public class FreePDFModel {
    private int id;
    private String title;
    private String PDF;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPDF() {
        return PDF;
    }

    public void setPDF(String PDF) {
        this.PDF = PDF;
    }
}
