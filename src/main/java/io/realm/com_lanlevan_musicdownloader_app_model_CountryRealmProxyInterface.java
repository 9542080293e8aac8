package io.realm;

/**
 * Accessors of the persisted fields of Country, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_model_CountryRealmProxyInterface {
    /**
     * All four fields are Strings; a change to any signature has to be made in the model and the
     * proxy alike.
     */
    public String realmGet$flag();

    public void realmSet$flag(String value);

    public String realmGet$iso();

    public void realmSet$iso(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$unicode();

    public void realmSet$unicode(String value);
}
