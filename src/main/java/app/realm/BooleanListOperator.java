/*
 * Handles Boolean elements of a managed Realm list: get casts the stored value to Boolean, and
 * append, insert and set each cast the incoming value and pass it to the matching boolean method
 * on the list.
 */
package app.realm;

import io.realm.BaseRealm;
import io.realm.ManagedListOperator;
import io.realm.internal.OsList;

import java.util.Locale;

public final class BooleanListOperator extends ManagedListOperator<Boolean> {
    public BooleanListOperator(BaseRealm realm, OsList osList, Class<Boolean> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public Boolean get(int index) {
        return (Boolean) osList.getValue(index);
    }

    @Override
    public void checkValidValue(Object value) {
        // A null passes this check; any other non-Boolean value, such as a String, throws an
        // IllegalArgumentException naming java.lang.Boolean as acceptable and java.lang.String as
        // actual.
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
    public void appendValue(Object value) {
        osList.addBoolean((Boolean) value);
    }

    @Override
    public void insertValue(int index, Object value) {
        osList.insertBoolean(index, (Boolean) value);
    }

    @Override
    public void setValue(int index, Object value) {
        osList.setBoolean(index, (Boolean) value);
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
