/*
 * Mutable holder for one shortcut entry: the constructor sets all five public fields, only the
 * link has a getter, and priority is a boxed Integer that may be null.
 */
package app.model;

public final class ShortcutItem {
    public String title;
    public String subtitle;
    public String link;
    public String summary;
    public Integer priority;

    public ShortcutItem(String title, String subtitle, String link, String summary, Integer priority) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
        this.summary = summary;
        this.priority = priority;
    }

    public final String getLink() {
        return link;
    }
}
