package com.dravitix.com.wared.models;

/**
 * One row of the order history: the driver's name, the order's status and its formatted date.
 */
public class HistoryModel {
    private String name;
    /**
     * Status and date are public fields read directly. Only name has a getter.
     */
    public String Status;
    public String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
