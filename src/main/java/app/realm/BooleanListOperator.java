package app.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * List operations for a managed list of Boolean values, backed by osList.
 */
public final class BooleanListOperator extends ManagedList {
    public BooleanListOperator(BaseRealm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public Object getBoolean(int index) {
        return (Boolean) osList.a(index);
    }

    /**
     * null passes this check, and any other non-Boolean is rejected with both class names in the
     * message. Locale.ENGLISH keeps the message independent of the device locale.
     */
    @Override
    public void validateValue(Object value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Boolean.class.getName(), value.getClass().getName()));
        }
    }

    @Override
    public void appendBoolean(Object value) {
        OsList.nativeAddBoolean(osList.a, (Boolean) value);
    }

    @Override
    public void insertBoolean(int index, Object value) {
        OsList.nativeInsertBoolean(osList.a, index, (Boolean) value);
    }

    @Override
    public void setBoolean(int index, Object value) {
        OsList.nativeSetBoolean(osList.a, index, (Boolean) value);
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
