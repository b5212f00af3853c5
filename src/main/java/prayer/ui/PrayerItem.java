/*
 * Plain holder pairing a prayer's display name with its display time string.
 */
package prayer.ui;

public class PrayerItem {
    String name;
    String time;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }


}
