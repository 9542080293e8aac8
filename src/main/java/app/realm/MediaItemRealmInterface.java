/*
 * Declares getter and setter pairs for the ten persisted MediaItem fields, in the $-prefixed form
 * that MediaItemRealmProxy implements by reading and writing table columns. Every field is a
 * String except isFastDl and isSelected, which are boolean, and downloadId, which is an int.
 */
package app.realm;

public interface MediaItemRealmInterface {
    public String realmGet$artist();
    public String realmGet$imageUrl();
    public String realmGet$mediaId();
    public String realmGet$title();
    public String realmGet$trackUrl();
    public boolean realmGet$isFastDl();
    public String realmGet$downloadLinkFast();
    public int realmGet$downloadId();
    public boolean realmGet$isSelected();
    public String realmGet$lyric();
    public void realmSet$artist(String value);
    public void realmSet$imageUrl(String value);
    public void realmSet$mediaId(String value);
    public void realmSet$title(String value);
    public void realmSet$trackUrl(String value);
    public void realmSet$isFastDl(boolean value);
    public void realmSet$downloadLinkFast(String value);
    public void realmSet$downloadId(int value);
    public void realmSet$isSelected(boolean value);
    public void realmSet$lyric(String value);
}
