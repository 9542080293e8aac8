/*
 * Stand-in for the JSON import of Realm Java's Realm.createAllFromJson and
 * createOrUpdateAllFromJson (Realm's native core cannot load on a desktop JVM): a JSON array whose
 * objects' keys are the model's field names. Values are converted with Gson; dates may be numbers
 * (milliseconds) or strings. An object without the primary key field is rejected.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.realm.exceptions.RealmException;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

final class RealmJson {

    private static final Gson GSON = new Gson();

    private final RealmStore store;
    private final boolean update;

    RealmJson(RealmStore store, boolean update) {
        this.store = store;
        this.update = update;
    }

    void importArray(Class<?> clazz, InputStream in) throws IOException {
        JsonElement root;
        try {
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new RealmException("Failed to read JSON", e);
        } finally {
            in.close();
        }
        if (!root.isJsonArray()) {
            throw new RealmException("Failed to read JSON: an array of objects was expected");
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                throw new RealmException("Failed to read JSON: an array of objects was expected");
            }
            importObject(clazz, element.getAsJsonObject());
        }
    }

    /** Creates (or, when updating, changes) the object for one JSON object and returns the row. */
    private Object importObject(Class<?> clazz, JsonObject json) {
        RealmStore.ModelInfo info = RealmStore.info(clazz);
        Object target = null;
        if (info.primaryKey != null) {
            String pk = info.primaryKey.getName();
            if (!json.has(pk)) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + pk + "'.");
            }
            if (update) {
                Object key = convert(info.primaryKey, json.get(pk));
                target = store.findByPrimaryKey(clazz, key);
            }
        }
        boolean existing = target != null;
        if (!existing) {
            target = RealmStore.newInstance(clazz);
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            Field f = info.byName.get(entry.getKey());
            if (f == null || (existing && f == info.primaryKey)) {
                continue;
            }
            RealmStore.set(f, target, convert(f, entry.getValue()));
        }
        return update ? store.insertOrUpdate(target) : store.insert(target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object convert(Field f, JsonElement value) {
        Class<?> type = f.getType();
        // A JSON null on a field that is not primitive is stored as null here even when the field
        // is @Required, where Realm Java throws IllegalArgumentException.
        if (value == null || value.isJsonNull()) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
            return RealmList.class.isAssignableFrom(type) ? new RealmList<>() : null;
        }
        try {
            if (Date.class.isAssignableFrom(type)) {
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    return new Date(value.getAsLong());
                }
                return JsonUtils.stringToDate(value.getAsString());
            }
            if (RealmList.class.isAssignableFrom(type)) {
                Type elementType = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                RealmList list = new RealmList();
                for (JsonElement element : value.getAsJsonArray()) {
                    if (elementType instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) elementType)) {
                        list.add(importObject((Class<?>) elementType, element.getAsJsonObject()));
                    } else {
                        list.add(GSON.fromJson(element, elementType));
                    }
                }
                return list;
            }
            if (RealmModel.class.isAssignableFrom(type)) {
                return importObject(type, value.getAsJsonObject());
            }
            return GSON.fromJson(value, f.getGenericType());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            throw new RealmException("Bad JSON value for field '" + f.getName() + "': " + value, e);
        }
    }
}
