// Stand-in for Google Play Services' SafeParcelReader (com.google.android.gms.common.internal
// .safeparcel, not served): only its ParseException, which the app's copied SafeParcel code throws.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelReader {
    private SafeParcelReader() {
    }

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
