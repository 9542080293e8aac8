/*
 * Describes one device for the app's server: Gson fills it from the IP lookup reply and the device
 * identity fields, and Realm stores it with uniqueId as the primary key, so each id has at most
 * one stored row. Every getter and setter goes through a realmGet$ or realmSet$ accessor. On a
 * plain instance these accessors read and write the public fields, while Realm's generated proxy
 * for a managed object overrides them to use the database, so callers should use the methods
 * rather than the fields. getURLEncoded turns the ip, uniqueId and country into the query suffix
 * that the extractors append to track URLs.
 */
package com.lanlevan.musicdownloader.app.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_lanlevan_musicdownloader_app_api_IpResponseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Details of the device's public IP address from the app's IP service, stored in Realm with the
 * device's unique id (its primary key), package name, app version and key.
 */
public class IpResponse extends RealmObject implements com_lanlevan_musicdownloader_app_api_IpResponseRealmProxyInterface {

    @SerializedName("country")
    public String country;
    @SerializedName("loc")
    public String loc;
    @SerializedName("name")
    public String name;
    @SerializedName("hostname")
    public String hostname;
    @SerializedName("city")
    public String city;
    @SerializedName("org")
    public String org;
    @SerializedName("timezone")
    public String timezone;
    @SerializedName("ip")
    public String ip;
    @SerializedName("postal")
    public String postal;
    @SerializedName("readme")
    public String readme;
    @SerializedName("region")
    public String region;
    @PrimaryKey
    @SerializedName("uniqueId")
    public String uniqueId;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("jkey")
    public String jkey;

    /**
     * For an object made with new, the instanceof test is false and nothing happens; only Realm's
     * proxy subclass needs its object context injected here.
     */
    public IpResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through the accessor instead of the field lets a managed object return the value
     * stored in Realm.
     */
    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    /**
     * loc, hostname, timezone, postal, readme and region have setters but no public getter here,
     * so they are read only through their realmGet$ accessors.
     */
    public void setLoc(String loc) {
        realmSet$loc(loc);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setHostname(String hostname) {
        realmSet$hostname(hostname);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getOrg() {
        return realmGet$org();
    }

    public void setOrg(String org) {
        realmSet$org(org);
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public String getIp() {
        return realmGet$ip();
    }

    public void setIp(String ip) {
        realmSet$ip(ip);
    }

    public void setPostal(String postal) {
        realmSet$postal(postal);
    }

    public void setReadme(String readme) {
        realmSet$readme(readme);
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    /**
     * Realm rejects a change of the primary key on a managed object, so set the id before the
     * object is stored.
     */
    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        realmSet$packageName(packageName);
    }

    public String getAppVersion() {
        return realmGet$appVersion();
    }

    public void setAppVersion(String appVersion) {
        realmSet$appVersion(appVersion);
    }

    public String getJkey() {
        return realmGet$jkey();
    }

    public void setJkey(String jkey) {
        realmSet$jkey(jkey);
    }

    /**
     * The query-string suffix that identifies this device in track and log URLs, appended after
     * "&title=<title>": "&ip=<ip>&uniqueId=<uniqueId>&country=<country>", each value URL-encoded
     * (a null value gives an empty one).
     */
    public String getURLEncoded() {
        return "&ip=" + encode(realmGet$ip()) + "&uniqueId=" + encode(realmGet$uniqueId()) + "&country=" + encode(realmGet$country());
    }

    private static String encode(String value) {
        // A null value still produces its key with an empty value, for example
        // "&ip=&uniqueId=...", so the suffix always has all three keys.
        if (value == null) {
            return "";
        }
        try {
            // The Java platform must support UTF-8, so the catch below is not expected to run; if
            // it did, the checked exception would be rethrown as an unchecked one.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On an unmanaged instance each accessor pair is a plain field read or write; Realm's proxy
     * overrides these for managed objects.
     */
    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String value) {
        this.country = value;
    }

    @Override
    public String realmGet$loc() {
        return loc;
    }

    @Override
    public void realmSet$loc(String value) {
        this.loc = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$hostname() {
        return hostname;
    }

    @Override
    public void realmSet$hostname(String value) {
        this.hostname = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public String realmGet$org() {
        return org;
    }

    @Override
    public void realmSet$org(String value) {
        this.org = value;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public void realmSet$timezone(String value) {
        this.timezone = value;
    }

    @Override
    public String realmGet$ip() {
        return ip;
    }

    @Override
    public void realmSet$ip(String value) {
        this.ip = value;
    }

    @Override
    public String realmGet$postal() {
        return postal;
    }

    @Override
    public void realmSet$postal(String value) {
        this.postal = value;
    }

    @Override
    public String realmGet$readme() {
        return readme;
    }

    @Override
    public void realmSet$readme(String value) {
        this.readme = value;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$region(String value) {
        this.region = value;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public void realmSet$uniqueId(String value) {
        this.uniqueId = value;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public void realmSet$packageName(String value) {
        this.packageName = value;
    }

    @Override
    public String realmGet$appVersion() {
        return appVersion;
    }

    @Override
    public void realmSet$appVersion(String value) {
        this.appVersion = value;
    }

    @Override
    public String realmGet$jkey() {
        return jkey;
    }

    @Override
    public void realmSet$jkey(String value) {
        this.jkey = value;
    }
}
