/*
 * Declares a get and set pair for each of the eight persisted Favorite fields. FavoriteRealmProxy
 * implements it against a table row, and the JSON and copy helpers cast Favorite objects to it to
 * read and write fields.
 */
package app.realm;

import java.util.Date;

public interface FavoriteRealmProxyInterface {

  public String realmGet$artist();

  public void realmSet$artist(String obj);

  public String realmGet$imageUrl();

  public void realmSet$imageUrl(String obj);

  public String realmGet$mediaId();

  public void realmSet$mediaId(String obj);

  public String realmGet$title();

  public void realmSet$title(String obj);

  public String realmGet$trackUrl();

  public void realmSet$trackUrl(String obj);

  public Date realmGet$recentlyPlayed();

  public void realmSet$recentlyPlayed(Date obj);

  public boolean realmGet$isFastDl();

  public void realmSet$isFastDl(boolean obj);

  public String realmGet$downloadLinkFast();

  public void realmSet$downloadLinkFast(String obj);
}
