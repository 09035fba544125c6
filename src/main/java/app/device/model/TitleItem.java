/*
 * Mutable holder pairing a title and subtitle with an integer position; the fields are public, so
 * callers can rewrite the subtitle directly.
 */
package app.device.model;

public class TitleItem {
    public String title;
    public String subtitle;
    public int position;

    public TitleItem(String title, String subtitle,int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
    }
}
