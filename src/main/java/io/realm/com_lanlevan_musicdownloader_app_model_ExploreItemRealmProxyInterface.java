package io.realm;

/**
 * Accessors of the persisted fields of ExploreItem, implemented by the model and by its Realm proxy.
 */
public interface com_lanlevan_musicdownloader_app_model_ExploreItemRealmProxyInterface {
    /**
     * Three String fields; any change here has to be mirrored in the model and its proxy.
     */
    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$type();

    public void realmSet$type(String value);
}
