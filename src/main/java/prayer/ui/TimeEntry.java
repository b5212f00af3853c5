package prayer.ui;

/**
 * A plain holder for four text fields: title, detail, value and caption.
 */
public class TimeEntry {

    private String caption;
    private String detail;
    private String title;
    private String value;

    /**
     * Every field starts as null, because this constructor sets nothing. Callers fill them through
     * the setters.
     */
    public TimeEntry() {
    }

    /**
     * @return current value for the entry
     */
    public String getValue() {
        return value;
    }

    /**
     * @param newValue
     *            new value for the entry.
     */
    public void setValue(String newValue) {
        value = newValue;
    }

    /**
     * @return detailed description
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail
     *            detailed description
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return caption for the value
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption
     *            caption for the value
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }
}
