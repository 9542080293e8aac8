// Stand-in for Google Play Services' com.google.android.gms.common.internal.Objects (not served):
// only the toString helper that the app's copied SafeParcel code creates.
package com.google.android.gms.common.internal;

public final class Objects {
    private Objects() {
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    public static final class ToStringHelper {
        private final Object instance;

        private ToStringHelper(Object instance) {
            this.instance = instance;
        }

        @Override
        public String toString() {
            // Always empty braces; the real helper lists added fields.
            return instance.getClass().getSimpleName() + "{}";
        }
    }
}
