/*
 * Holds one birthday entry as a name and a details string, filled from database rows and shown in
 * the list.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

public class Birthday {
    String details;
    String name;

    public String getDetails() {
        return this.details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
