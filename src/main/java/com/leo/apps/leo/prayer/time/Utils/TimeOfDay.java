/*
 * Holds hours and minutes and converts them to minutes since 0:00, so 9:30 gives 570.
 */
package com.leo.apps.leo.prayer.time.Utils;

class TimeOfDay {

    private int hours;
    private int minutes;

    TimeOfDay(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    int toMinutes() {
        return (this.hours * 60) + this.minutes;
    }
}
