/*
 * Stand-in for Realm Java's io.realm.internal.android.JsonUtils (Realm's native core cannot load
 * on a desktop JVM): the date parser of the JSON import. It reads "/Date(<ms>)/", a number of
 * milliseconds, or an ISO 8601 date or date-time.
 */
package io.realm.internal.android;

import io.realm.exceptions.RealmException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {

    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+");
    private static final String[] ISO_8601 = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd",
    };

    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.matches()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (NUMBER.matcher(date).matches()) {
            // A number too long for a long throws NumberFormatException here, while Realm wraps it
            // in a RealmException.
            return new Date(Long.parseLong(date));
        }
        // Only these fixed patterns are tried, all read as UTC, whereas Realm uses a general ISO
        // 8601 parser.
        for (String pattern : ISO_8601) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(date, position);
            if (parsed != null && position.getIndex() == date.length()) {
                return parsed;
            }
        }
        throw new RealmException("Could not parse date: " + date);
    }
}
