/*
 * Pairs each of the fifteen String fields of IpResponse with a realmGet$ reader and a realmSet$
 * writer, so the model and its proxy share one access path per field.
 */
package io.realm;

/**
 * Accessors of the persisted fields of IpResponse, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_api_IpResponseRealmProxyInterface {
    /**
     * On a proxy of a managed object, a realmGet$ call reads the current value from the Realm.
     */
    public String realmGet$country();

    /**
     * On a managed object, each realmSet$ call must run inside a Realm write transaction, or Realm
     * throws.
     */
    public void realmSet$country(String value);

    public String realmGet$loc();

    public void realmSet$loc(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$hostname();

    public void realmSet$hostname(String value);

    public String realmGet$city();

    public void realmSet$city(String value);

    public String realmGet$org();

    public void realmSet$org(String value);

    public String realmGet$timezone();

    public void realmSet$timezone(String value);

    public String realmGet$ip();

    public void realmSet$ip(String value);

    public String realmGet$postal();

    public void realmSet$postal(String value);

    public String realmGet$readme();

    public void realmSet$readme(String value);

    public String realmGet$region();

    public void realmSet$region(String value);

    public String realmGet$uniqueId();

    public void realmSet$uniqueId(String value);

    public String realmGet$packageName();

    public void realmSet$packageName(String value);

    public String realmGet$appVersion();

    public void realmSet$appVersion(String value);

    public String realmGet$jkey();

    public void realmSet$jkey(String value);
}
