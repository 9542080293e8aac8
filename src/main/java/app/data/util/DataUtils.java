/*
 * Provides static helpers shared across the app: a chunked Parcel encoding, argument and thread
 * checks, SharedPreferences accessors, device-feature probes, and Realm reads and writes for
 * media, playlist, history, favorite, download, radio, country and notification records. The
 * Parcel writers and readers form matched pairs. Each field starts with a header int that packs a
 * field id in the low 16 bits and a payload size in the high 16 bits, plus an extra size int when
 * the size does not fit. Readers use that size to return null, bound, or skip each field. Objects
 * are framed with beginObjectHeader and endChunk on write, and with readHeader and checkAllRead on
 * read. Every helper that opens the default Realm instance closes it in a finally block, so no
 * instance outlives the call that opened it.
 */
package app.data.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.lanlevan.musicdownloader.app.api.ConfApp;
import com.lanlevan.musicdownloader.app.api.IpResponse;
import com.lanlevan.musicdownloader.app.model.Country;
import com.lanlevan.musicdownloader.app.model.Download;
import com.lanlevan.musicdownloader.app.model.ExploreItem;
import com.lanlevan.musicdownloader.app.model.Favorite;
import com.lanlevan.musicdownloader.app.model.History;
import com.lanlevan.musicdownloader.app.model.MediaItem;
import com.lanlevan.musicdownloader.app.model.NotificationItem;
import com.lanlevan.musicdownloader.app.model.PlaylistItem;
import com.lanlevan.musicdownloader.app.model.PlaylistPost;
import com.lanlevan.musicdownloader.app.model.RadioItem;
import com.lanlevan.musicdownloader.app.model.SavedmixedItem;
import com.lanlevan.musicdownloader.app.utils.App;

import androidx.collection.ArraySet;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Static-only utility with no instance state apart from four public static Boolean cache fields.
 */
public class DataUtils
{

    /**
     * paramInt is the field header the caller has already read from the parcel. The header must
     * declare exactly 4 bytes, or checkChunkSize throws ParseException before the value is read.
     */
    public static int readInt(Parcel paramParcel, int paramInt)
    {
        checkChunkSize(paramParcel, paramInt, 4);
        return paramParcel.readInt();
    }

    /**
     * paramInt is the end position returned by readHeader. Reading must stop exactly there:
     * stopping short or running past both throw ParseException, even though the message speaks
     * only of an overread.
     */
    public static void checkAllRead(Parcel paramParcel, int paramInt)
    {
        int i = paramParcel.dataPosition();
        if (i != paramInt)
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + paramInt, paramParcel);
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean paramBoolean)
    {
        if (!paramBoolean)
            throw new IllegalArgumentException();
    }

    /**
     * Booleans travel as a 4-byte int, so any non-zero value reads as true; writeBoolean writes 1
     * or 0.
     */
    public static boolean readBoolean(Parcel paramParcel, int paramInt)
    {
        checkChunkSize(paramParcel, paramInt, 4);
        return paramParcel.readInt() != 0;
    }

    /**
     * Returns its argument unchanged so the check can wrap an expression inline; a null argument
     * throws NullPointerException with a fixed message.
     */
    public static <T> T checkNotNull(T paramT)
    {
        if (paramT == null)
            throw new NullPointerException("null reference");
        return paramT;
    }

    /**
     * Works like checkNotNull, but the message is String.valueOf(paramObject), so a null message
     * object gives the text "null" instead of failing.
     */
    public static <T> T checkNotNullWithMessage(T paramT, Object paramObject)
    {
        if (paramT == null)
            throw new NullPointerException(String.valueOf(paramObject));
        return paramT;
    }

    /**
     * Passes straight through to the Play services Objects helper that builds toString output.
     */
    public static Objects.ToStringHelper createObjectHelper(Object paramObject)
    {
        return Objects.toStringHelper(paramObject);
    }

    /**
     * Throws an IllegalStateException with no message when the condition is false.
     */
    public static void checkState(boolean paramBoolean)
    {
        if (!paramBoolean)
            throw new IllegalStateException();
    }

    /**
     * Message variant of checkState; the message object is converted with String.valueOf only when
     * the check fails.
     */
    public static void checkStateWithMessage(boolean paramBoolean, Object paramObject)
    {
        if (!paramBoolean)
            throw new IllegalStateException(String.valueOf(paramObject));
    }

    /**
     * Compares the calling thread's Looper with the main Looper. A worker thread without a Looper
     * gets null from myLooper(), which differs from the main Looper, so it also throws with
     * paramString as the message.
     */
    public static void ensureMainThread(String paramString)
    {
        if (Looper.getMainLooper() != Looper.myLooper())
            throw new IllegalStateException(paramString);
    }

    /**
     * Inverse of ensureMainThread: it throws only on the main thread, so any worker thread passes
     * whether or not it has a Looper.
     */
    public static void ensureBackgroundThread(String paramString)
    {
        if (Looper.getMainLooper() == Looper.myLooper())
            throw new IllegalStateException(paramString);
    }

    /**
     * Null-safe equality. Two nulls or the same reference are equal, a null first argument against
     * a non-null second is not, and otherwise the first object's equals decides.
     */
    public static boolean equal(Object paramObject1, Object paramObject2)
    {
        return (paramObject1 == paramObject2) || ((paramObject1 != null) && (paramObject1.equals(paramObject2)));
    }

    /**
     * A declared size of zero marks a field that was written as null, so null is returned.
     * Otherwise the position is forced to start plus declared size after the platform read, so the
     * next header is read from the right place however many bytes createStringArray consumed.
     */
    public static String[] readStringArray(Parcel paramParcel, int paramInt)
    {
        String[] arrayOfString;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            arrayOfString = null;
        else
        {
            arrayOfString = paramParcel.createStringArray();
            paramParcel.setDataPosition(i + j);
        }
        return arrayOfString;
    }

    /**
     * Follows the same size-zero-means-null and reposition-to-chunk-end pattern as
     * readStringArray, here for a String list.
     */
    public static ArrayList<String> createStringList(Parcel paramParcel, int paramInt)
    {
        ArrayList<String> localArrayList;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            localArrayList = null;
        else
        {
            localArrayList = paramParcel.createStringArrayList();
            paramParcel.setDataPosition(i + j);
        }
        return localArrayList;
    }

    /**
     * Follows the same size-zero-means-null pattern. An empty but non-null string was written with
     * a real chunk and so reads back as "", not null.
     */
    public static String readString(Parcel paramParcel, int paramInt)
    {
        String str;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            str = null;
        else
        {
            str = paramParcel.readString();
            paramParcel.setDataPosition(i + j);
        }
        return str;
    }

    /**
     * Requires a declared size of exactly 4 bytes, matching writeFloat.
     */
    public static float readFloat(Parcel paramParcel, int paramInt)
    {
        checkChunkSize(paramParcel, paramInt, 4);
        return paramParcel.readFloat();
    }

    /**
     * Requires a declared size of exactly 8 bytes, matching writeLong; a 4-byte header throws
     * instead of reading half a value.
     */
    public static long readLong(Parcel paramParcel, int paramInt)
    {
        checkChunkSize(paramParcel, paramInt, 8);
        return paramParcel.readLong();
    }

    /**
     * Follows the size-zero-means-null pattern for a strong binder and then jumps to the chunk
     * end.
     */
    public static IBinder readBinder(Parcel paramParcel, int paramInt)
    {
        IBinder iBinder;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            iBinder = null;
        else
        {
            iBinder = paramParcel.readStrongBinder();
            paramParcel.setDataPosition(i + j);
        }
        return iBinder;
    }

    /**
     * A missing key reads as 0, so a stored 0 cannot be told apart from an absent key.
     */
    public static int getIntPref(String prefKey) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(prefKey, 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * following getIntPref already sees the new value. Only the value is logged, not the key.
     */
    public static void saveInt(String key, int value) {
        Log.d("SharedPref", "saveInt: "+value);
        getPrefs().edit().putInt(key,value).apply();
    }

    /**
     * A missing key yields null. The value is fetched twice, once for the log line and once for
     * the return.
     */
    public static String getStringPref(String prefKey) {
        SharedPreferences prefs = getPrefs();
        Log.d("SharedPref", "getString: "+prefs.getString(prefKey, null));
        return prefs.getString(prefKey, null);
    }

    /**
     * Stores through apply() like saveInt. By the SharedPreferences contract, a null value removes
     * the key, and getStringPref then returns null again.
     */
    public static void saveString(String key, String value) {
        Log.d("SharedPref", "saveString: "+value);
        getPrefs().edit().putString(key,value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBooleanPref(String prefKey) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(prefKey, false);
    }

    /**
     * Writes asynchronously through apply(), like the other save methods.
     */
    public static void saveBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key,value).apply();
    }

    /**
     * Every accessor above goes through the application's default SharedPreferences, taken from
     * App.getAppContext(), so all keys share one namespace.
     */
    public static SharedPreferences getPrefs(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return settings;
    }


    /**
     * Returns the first ConfApp record, or null when none is stored. The query has no sort, so
     * when there are several records the one returned is whatever Realm yields first. The finally
     * block closes the instance even on the early return.
     */
    public static ConfApp getConfApp(){
        ConfApp conf = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();
            RealmQuery<ConfApp> query = realm.where(ConfApp.class);
            conf = query.findFirst();

            if(conf == null){
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return conf;
    }

    /**
     * Writes a 4-byte header followed by the float, matching readFloat's size check.
     */
    public static void writeFloat(Parcel paramParcel, int paramInt, float paramFloat)
    {
        writeChunkHeader(paramParcel, paramInt, 4);
        paramParcel.writeFloat(paramFloat);
    }

    /**
     * Shared null rule for the optional writers. With paramBoolean true, a null becomes a header
     * with size 0, which the readers turn back into null; with false, the field is left out
     * entirely. A non-null string is wrapped in beginChunk and endChunk so its size is filled in
     * after writing.
     */
    public static void writeString(Parcel paramParcel, int paramInt, String paramString, boolean paramBoolean)
    {
        if (paramString == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        } else {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeString(paramString);
            endChunk(paramParcel, i);
        }
    }

    /**
     * Decoding is handed to paramCreator. Afterwards the position jumps to the declared chunk end,
     * so a creator that reads fewer bytes than were written does not throw off the fields that
     * follow.
     */
    public static <T extends Parcelable> T readParcelable(Parcel paramParcel, int paramInt, Parcelable.Creator<T> paramCreator)
    {
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        T localObject;
        if (i == 0)
            localObject = null;
        else
        {
            localObject = paramCreator.createFromParcel(paramParcel);
            paramParcel.setDataPosition(i + j);
        }
        return localObject;
    }

    /**
     * Follows the size-zero-means-null pattern for a Bundle, then repositions to the chunk end.
     */
    public static Bundle readBundle(Parcel paramParcel, int paramInt)
    {
        Bundle localBundle;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            localBundle = null;
        else
        {
            localBundle = paramParcel.readBundle();
            paramParcel.setDataPosition(i + j);
        }
        return localBundle;
    }

    /**
     * Follows the same null rule as writeString: a null binder becomes a size-0 header or is left
     * out, depending on paramBoolean.
     */
    public static void writeBinder(Parcel paramParcel, int paramInt, IBinder paramIBinder, boolean paramBoolean)
    {
        if (paramIBinder == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeStrongBinder(paramIBinder);
            endChunk(paramParcel, i);
        }
    }

    /**
     * True for null or length 0; a sequence of only spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(CharSequence paramCharSequence)
    {
        return (paramCharSequence == null) || (paramCharSequence.length() == 0);
    }

    /**
     * paramInt2 is passed through unchanged as the flags argument of writeToParcel. The object's
     * bytes are measured by beginChunk and endChunk.
     */
    public static void writeParcelable(Parcel paramParcel, int paramInt1, Parcelable paramParcelable, int paramInt2, boolean paramBoolean)
    {
        if (paramParcelable == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt1, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt1);
            paramParcelable.writeToParcel(paramParcel, paramInt2);
            endChunk(paramParcel, i);
        }
    }

    /**
     * Uses the optional-field null rule and writes the array with the platform's own array format
     * inside one chunk.
     */
    public static void writeStringArray(Parcel paramParcel, int paramInt, String[] paramArrayOfString, boolean paramBoolean)
    {
        if (paramArrayOfString == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeStringArray(paramArrayOfString);
            endChunk(paramParcel, i);
        }
    }

    /**
     * Uses the same pattern as writeStringArray for a List of String; readers get it back with
     * createStringList.
     */
    public static void writeStringList(Parcel paramParcel, int paramInt, List<String> paramList, boolean paramBoolean)
    {
        if (paramList == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeStringList(paramList);
            endChunk(paramParcel, i);
        }
    }

    /**
     * Opens the outer object frame with the fixed id 20293 in the low bits, which readHeader
     * insists on. The returned position must be passed to endChunk after all fields are written;
     * otherwise the size placeholder stays 0.
     */
    public static int beginObjectHeader(Parcel paramParcel)
    {
        return beginChunk(paramParcel, 20293);
    }

    /**
     * Uses TextUtils.isEmpty, so null and "" throw but " " passes. The string is returned for
     * inline use.
     */
    public static String checkNotEmpty(String paramString)
    {
        if (TextUtils.isEmpty(paramString))
            throw new IllegalArgumentException("Given String is empty or null");
        return paramString;
    }

    /**
     * paramBoolean chooses both the load factor (0.75 or 1.0) and the size cutoff (128 or 256).
     * For example, newSet(200, true) is over 128 and returns new HashSet(200, 0.75f), while
     * newSet(200, false) is within 256 and returns an ArraySet with capacity 200.
     */
    public static <T> Set<T> newSet(int paramInt, boolean paramBoolean)
    {
        float f = paramBoolean ? 0.75F : 1.0F;
        // small sets use the compact array-backed implementation
        if (paramInt <= (paramBoolean ? 128 : 256))
            return new ArraySet<>(paramInt);
        return new HashSet<>(paramInt, f);
    }

    /**
     * Copies in 1024-byte reads until read returns -1 and returns the total number of bytes
     * copied. When paramBoolean is true, both streams are closed in finally even if the copy
     * throws, and close failures are ignored so they cannot hide the original exception. When it
     * is false, the caller still owns the streams and must close them.
     */
    @Deprecated
    public static long copyStream(InputStream paramInputStream, OutputStream paramOutputStream, boolean paramBoolean)
            throws IOException
    {
        byte[] arrayOfByte = new byte[1024];
        long l = 0L;
        try
        {
            int i;
            while ((i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length)) != -1)
            {
                // The total is a long, so copies larger than Integer.MAX_VALUE bytes do not
                // overflow the count.
                l += i;
                paramOutputStream.write(arrayOfByte, 0, i);
            }
        }
        finally
        {
            if (paramBoolean)
            {
                if (paramInputStream != null)
                {
                    try
                    {
                        paramInputStream.close();
                    }
                    catch (IOException localIOException1)
                    {
                    }
                }
                if (paramOutputStream != null)
                {
                    try
                    {
                        paramOutputStream.close();
                    }
                    catch (IOException localIOException2)
                    {
                    }
                }
            }
        }
        return l;
    }

    /**
     * A size below 65535 shares the header int: writeChunkHeader(p, 2, 4) writes 2 | 4<<16 =
     * 0x00040002. From 65535 up, the size bits are set to 0xFFFF and the real size follows, so
     * size 70000 writes 0xFFFF0002 and then 70000. The field id must fit in 16 bits, because any
     * higher bits would be ORed into the size.
     */
    public static void writeChunkHeader(Parcel paramParcel, int paramInt, int size)
    {
        if (size >= 65535)
        {
            paramParcel.writeInt(paramInt | 0xFFFF0000);
            paramParcel.writeInt(size);
        }
        else{
            paramParcel.writeInt(paramInt | size << 16);
        }
    }

    /**
     * paramInt1 is the header already read and paramInt2 is the size the caller needs. For
     * example, a long read against a header declaring 4 throws "Expected size 8 got 4 (0x4)".
     */
    public static void checkChunkSize(Parcel paramParcel, int paramInt1, int paramInt2){
        int i = readChunkSize(paramParcel, paramInt1);
        if (i != paramInt2){
            String str = Integer.toHexString(i);
            throw new SafeParcelReader.ParseException("Expected size " + paramInt2 + " got " + i + " (0x" + str + ")", paramParcel);
        }
    }

    // the upper 16 bits hold the size; 0xFFFF means the size follows as a separate int
    public static int readChunkSize(Parcel paramParcel, int paramInt){
        // When the size is stored in a separate int, that int is consumed here, so after this call
        // the parcel position is at the first payload byte. For example, header 0x00080003 gives 8
        // with no extra read; the mask strips the sign bits that >> carries in.
        if ((paramInt & 0xFFFF0000) != 0xFFFF0000){
            paramInt = paramInt >> 16 & 0xFFFF;
        }else{
            paramInt = paramParcel.readInt();
        }
        return paramInt;
    }

    /**
     * Moves past a field the reader does not handle, using its declared size, after readChunkSize
     * has consumed any separate size int.
     */
    public static void skipField(Parcel paramParcel, int paramInt)
    {
        int i = readChunkSize(paramParcel, paramInt);
        paramParcel.setDataPosition(paramParcel.dataPosition() + i);
    }

    /**
     * paramInt is the position beginChunk returned, just past the placeholder size int. For
     * example, a chunk begun at 100 has its header at 100 and its placeholder at 104, and
     * beginChunk returns 108. After 12 payload bytes the position is 120, so endChunk writes 12 at
     * 104 and then restores the position to 120.
     */
    public static void endChunk(Parcel paramParcel, int paramInt){
        int i = paramParcel.dataPosition();
        int j = i - paramInt;
        paramParcel.setDataPosition(paramInt - 4);
        paramParcel.writeInt(j);
        paramParcel.setDataPosition(i);
    }

    /**
     * Casts the RequestManager that Glide returns for this context to GlideRequestManager; if
     * Glide hands back another type, the cast throws ClassCastException.
     */
    public static GlideRequestManager getAppComponent(Context paramContext) {
        return (GlideRequestManager) Glide.with(paramContext);
    }

    /**
     * The first call stores its answer in hasGoogleFeature, and later calls return that value
     * without using the context. Below API 21 the answer is false and PackageManager is not
     * queried.
     */
    @TargetApi(21)
    public static boolean isGoogleFeaturePresent(Context paramContext)
    {
        if (hasGoogleFeature == null)
        {
            boolean bool = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && paramContext.getPackageManager().hasSystemFeature("cn.google");
            hasGoogleFeature = Boolean.valueOf(bool);
        }
        return hasGoogleFeature;
    }

    /**
     * True only when PackageManager reports both system features; the second feature is checked
     * only if the first is present. The result is cached in hasServicesUpdater in the same way as
     * isGoogleFeaturePresent.
     */
    public static boolean isServicesUpdaterPresent(Context paramContext)
    {
        if (hasServicesUpdater == null)
        {
            PackageManager localPackageManager = paramContext.getPackageManager();
            boolean bool1 = localPackageManager.hasSystemFeature("com.google.android.feature.services_updater");
            boolean bool2 = false;
            if (bool1)
            {
                boolean bool3 = localPackageManager.hasSystemFeature("cn.google.services");
                if (bool3)
                    bool2 = true;
            }
            hasServicesUpdater = Boolean.valueOf(bool2);
        }
        return hasServicesUpdater;
    }

    /**
     * Follows the size-zero-means-null pattern for a byte array. An empty but non-null array was
     * written with a real chunk, so it reads back as empty.
     */
    public static byte[] readByteArray(Parcel paramParcel, int paramInt)
    {
        byte[] arrayOfByte;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            arrayOfByte = null;
        else
        {
            arrayOfByte = paramParcel.createByteArray();
            paramParcel.setDataPosition(i + j);
        }
        return arrayOfByte;
    }

    /**
     * Follows the size-zero-means-null pattern, letting the platform's createTypedArray decode the
     * elements with paramCreator, then repositions to the chunk end.
     */
    public static <T> T[] createTypedArray(Parcel paramParcel, int paramInt, Parcelable.Creator<T> paramCreator)
    {
        T[] arrayOfT;
        int i = readChunkSize(paramParcel, paramInt);
        int j = paramParcel.dataPosition();
        if (i == 0)
            arrayOfT = null;
        else
        {
            arrayOfT = paramParcel.createTypedArray(paramCreator);
            paramParcel.setDataPosition(i + j);
        }
        return arrayOfT;
    }

    /**
     * Writes a fixed 4-byte header and then the int, matching readInt's exact-size check.
     */
    public static void writeInt(Parcel paramParcel, int paramInt1, int paramInt2)
    {
        writeChunkHeader(paramParcel, paramInt1, 4);
        paramParcel.writeInt(paramInt2);
    }

    /**
     * Writes a fixed 8-byte header and then the long, matching readLong.
     */
    public static void writeLong(Parcel paramParcel, int paramInt, long paramLong)
    {
        writeChunkHeader(paramParcel, paramInt, 8);
        paramParcel.writeLong(paramLong);
    }

    /**
     * Encodes true as 1 and false as 0 in a 4-byte int, which readBoolean reads as non-zero versus
     * zero.
     */
    public static void writeBoolean(Parcel paramParcel, int paramInt, boolean value)
    {
        writeChunkHeader(paramParcel, paramInt, 4);
        paramParcel.writeInt(value ? 1 : 0);
    }

    /**
     * Uses the optional-field null rule, with the Bundle written by the platform inside one
     * measured chunk.
     */
    public static void writeBundle(Parcel paramParcel, int paramInt, Bundle paramBundle, boolean paramBoolean)
    {
        if (paramBundle == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeBundle(paramBundle);
            endChunk(paramParcel, i);
        }
    }

    /**
     * Uses the optional-field null rule; the platform writes the length before the bytes inside
     * the chunk.
     */
    public static void writeByteArray(Parcel paramParcel, int paramInt, byte[] paramArrayOfByte, boolean paramBoolean)
    {
        if (paramArrayOfByte == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt);
            paramParcel.writeByteArray(paramArrayOfByte);
            endChunk(paramParcel, i);
        }
    }

    /**
     * The layout inside the chunk is the element count, then for each element either 0 for null or
     * a length int followed by its bytes. paramInt2 is passed on as the writeToParcel flags.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel paramParcel, int paramInt1, T[] paramArrayOfT, int paramInt2, boolean paramBoolean)
    {
        if (paramArrayOfT == null)
        {
            if (paramBoolean)
                writeChunkHeader(paramParcel, paramInt1, 0);
        }
        else
        {
            int i = beginChunk(paramParcel, paramInt1);
            int j = paramArrayOfT.length;
            paramParcel.writeInt(j);
            int k = 0;
            while (k < j)
            {
                Parcelable localParcelable = paramArrayOfT[k];
                if (localParcelable == null)
                {
                    paramParcel.writeInt(0);
                }
                else
                {
                    // each element is preceded by its written length
                    int m = paramParcel.dataPosition();
                    // The 1 is a placeholder. After the element is written, the position moves
                    // back to m, the placeholder is overwritten with the element's byte count i1 -
                    // n, and the position is restored to i1 so writing continues after the
                    // element.
                    paramParcel.writeInt(1);
                    int n = paramParcel.dataPosition();
                    localParcelable.writeToParcel(paramParcel, paramInt2);
                    int i1 = paramParcel.dataPosition();
                    paramParcel.setDataPosition(m);
                    paramParcel.writeInt(i1 - n);
                    paramParcel.setDataPosition(i1);
                }
                k++;
            }
            endChunk(paramParcel, i);
        }
    }

    /**
     * Reads the outer header and returns the absolute end position of the object, which callers
     * later pass to checkAllRead. For example, a header with id 20293 and a separate size of 40,
     * read at position 0, leaves k at 8 and returns 48. A check of m < k catches int overflow from
     * a huge size, and m > dataSize catches a size longer than the parcel.
     */
    public static int readHeader(Parcel paramParcel)
    {
        int i = paramParcel.readInt();
        int j = readChunkSize(paramParcel, i);
        int k = paramParcel.dataPosition();
        if ((0xFFFF & i) != 20293)
        {
            String str1 = String.valueOf(Integer.toHexString(i));
            String str2 = str1.length() != 0 ? "Expected object header. Got 0x".concat(str1) : new String("Expected object header. Got 0x");
            throw new SafeParcelReader.ParseException(str2, paramParcel);
        }
        int m = k + j;
        if ((m < k) || (m > paramParcel.dataSize()))
            throw new SafeParcelReader.ParseException("Size read is invalid start=" + k + " end=" + m, paramParcel);
        return m;
    }

    /**
     * Always writes the separate-size form (0xFFFF in the size bits) with a 0 placeholder, because
     * the size is not known until endChunk. The returned position is where the payload starts.
     */
    public static int beginChunk(Parcel parcel, int i){
        parcel.writeInt(0xffff0000 | i);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static Boolean hasPlayServices;

    /**
     * Null until isGoogleFeaturePresent first runs; after that it holds that method's cached
     * answer.
     */
    public static Boolean hasGoogleFeature;

    /**
     * Null until isServicesUpdaterPresent first runs; after that it holds that method's cached
     * answer.
     */
    public static Boolean hasServicesUpdater;

    public static Boolean hasGmsFlag;

    /**
     * Returns the first IpResponse record, or null when none exists, with the same
     * open/query/close pattern as getConfApp.
     */
    public static IpResponse getIpResponse(){
        Realm realm = null;
        IpResponse response = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<IpResponse> query = realm.where(IpResponse.class);
            response = query.findFirst();

            if(response == null){
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return response;
    }


    /**
     * Returns every PlaylistPost sorted by date, newest first. sort returns a new RealmResults,
     * which is why the variable is reassigned.
     */
    public static RealmResults<PlaylistPost> getPlaylistPosts(){
        {
            Realm realm = null;
            RealmResults<PlaylistPost> posts = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.checkIfValid();
                RealmQuery<PlaylistPost> query = realm.where(PlaylistPost.class);
                posts = query.findAll();

                posts = posts.sort("date",Sort.DESCENDING);
            }finally {
                if (realm != null) {
                    realm.close();
                }
            }
            return posts;
        }
    }

    /**
     * Each call generates a fresh random UUID as the post id, so calling twice with the same title
     * builds two PlaylistPost objects with different ids. The insert commits inside
     * executeTransaction before the instance closes.
     */
    public static void addPlaylistPost(String postTitle){
        Realm realm = null;
        String uuid = UUID.randomUUID().toString();

        try {

            realm = Realm.getDefaultInstance();
            final PlaylistPost post = new PlaylistPost(uuid, postTitle);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(post);
                }
            });
        }finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * The id must match exactly, including case. If no post matches, nothing is deleted.
     */
    public static void deletePlaylistPost(String playlistId){
        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            realm.checkIfValid();
            RealmQuery<PlaylistPost> query = realm.where(PlaylistPost.class);
            query.equalTo("id", playlistId, Case.SENSITIVE);

            // The lookup runs outside any transaction; only the deletion needs a write
            // transaction.
            final PlaylistPost post = query.findFirst();
            if(post != null){
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        post.deleteFromRealm();
                    }
                });
            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Matches whole titles equal to the query, ignoring case, not substrings: "rock" finds "Rock"
     * but not "Rock Anthem". The matches, sorted by title ascending, are copied into a new
     * RealmList. No match gives an empty list, not null.
     */
    public static RealmList<MediaItem> getMediaItemsByTitle(String query){
        Realm realm = null;
        RealmResults<MediaItem> mediaItems = null;
        RealmList<MediaItem> mediaItemsList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<MediaItem> medialItemsQuery = realm.where(MediaItem.class);
            medialItemsQuery.equalTo("title", query, Case.INSENSITIVE);
            mediaItems = medialItemsQuery.findAll().sort("title", Sort.ASCENDING);

            mediaItemsList = new RealmList<>();
            mediaItemsList.addAll(mediaItems.subList(0,mediaItems.size()));
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return mediaItemsList;
    }

    /**
     * The type is compared with the default case-sensitive equalTo. The result is unsorted and
     * becomes an empty list when nothing matches.
     */
    public static RealmList<ExploreItem> getGenreExploreItems(){
        Realm realm = null;
        RealmResults<ExploreItem> mediaItems = null;
        RealmList<ExploreItem> mediaItemsList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<ExploreItem> medialItemsQuery = realm.where(ExploreItem.class);
            medialItemsQuery.equalTo("type", "sp-genre-explore");
            mediaItems = medialItemsQuery.findAll();

            mediaItemsList = new RealmList<>();
            mediaItemsList.addAll(mediaItems.subList(0,mediaItems.size()));
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return mediaItemsList;
    }


    /**
     * Returns null rather than an empty list when nothing matches, unlike the title searches, so
     * callers must null-check. Matches come newest first by "added".
     */
    public static RealmList<RadioItem> getRadioItemsByType(String type){
        Realm realm = null;
        RealmList<RadioItem> mediaItemsList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<RadioItem> medialItemsQuery = realm.where(RadioItem.class);
            medialItemsQuery.equalTo("type", type);
            RealmResults<RadioItem> radioItems = medialItemsQuery.findAll().sort("added", Sort.DESCENDING);

            if(radioItems.size() > 0) {
                mediaItemsList = new RealmList<>();
                mediaItemsList.addAll(radioItems.subList(0, radioItems.size()));
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return mediaItemsList;
    }


    /**
     * Returns every Country sorted by name ascending; an empty table gives an empty list.
     */
    public static RealmList<Country> getAllCountries(){
        Realm realm = null;
        RealmList<Country> countries = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Country> countrysQuery = realm.where(Country.class);
            RealmResults<Country> countryResults = countrysQuery.findAll().sort("name", Sort.ASCENDING);

            countries = new RealmList<>();
            countries.addAll(countryResults.subList(0,countryResults.size()));

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return countries;
    }

    /**
     * Requires an exact, case-sensitive iso match and returns null when there is none; the query
     * is unsorted, so duplicates resolve to whichever comes first.
     */
    public static Country getCountryByIso(String iso){

        Country finalCountry = null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Country> countryQuery = realm.where(Country.class);
            countryQuery.equalTo("iso", iso);
            finalCountry = countryQuery.findFirst();

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return finalCountry;
    }

    /**
     * Requires an exact, case-sensitive mediaId match and returns null when absent. Both branches
     * return from inside try, so the finally block still closes the instance.
     */
    public static MediaItem getMediaItemById(String mediaId){
        Realm realm = null;
        MediaItem mediaItem = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<MediaItem> medialItemsQuery = realm.where(MediaItem.class);
            medialItemsQuery.equalTo("mediaId", mediaId, Case.SENSITIVE);
            mediaItem = medialItemsQuery.findFirst();


            if(mediaItem != null) {
                return mediaItem;
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Draws up to five entries, choosing each index independently with Random.nextInt, so the same
     * History can appear more than once and others not at all. For example, three entries get
     * three draws, which might be indices 2, 0, 2. Exactly five entries take the else branch and
     * still get five draws, and an empty input returns an empty list.
     */
    public static RealmList<History> pickRandomHistory(RealmResults<History> recentHistory){
        RealmList<History> historyRealmList = null;
        historyRealmList = new RealmList<>();

        Random r = new Random();
        int rr = 0;
        if(recentHistory.size() > 5) {
            for (int i = 0; i < 5; i++) {
                rr = r.nextInt(recentHistory.size());
                historyRealmList.add(recentHistory.get(rr));
            }
        }else{
            for (int i = 0; i < recentHistory.size(); i++) {
                rr = r.nextInt(recentHistory.size());
                historyRealmList.add(recentHistory.get(rr));
            }
        }

        return historyRealmList;
    }

    /**
     * Uses the default case-sensitive equalTo on mediaId and returns null when no PlaylistItem
     * matches.
     */
    public static PlaylistItem getPlaylistItemByMediaId(String mediaId){
        Realm realm = null;
        PlaylistItem playlistItem = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<PlaylistItem> medialItemsQuery = realm.where(PlaylistItem.class);
            medialItemsQuery.equalTo("mediaId", mediaId);
            playlistItem = medialItemsQuery.findFirst();

            if(playlistItem != null) {
                return playlistItem;
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Requires an exact, case-sensitive mediaId match; null means no download record exists for
     * that media.
     */
    public static Download getDownloadByMediaId(String mediaId){
        Realm realm = null;
        Download download = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Download> medialItemsQuery = realm.where(Download.class);
            medialItemsQuery.equalTo("mediaId", mediaId, Case.SENSITIVE);
            download = medialItemsQuery.findFirst();

            if(download != null) {
                return download;
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Requires an exact, case-sensitive mediaId match; toggleFavorite uses the same lookup to
     * decide between deleting and inserting.
     */
    public static Favorite getFavoriteByMediaId(String mediaId){
        Realm realm = null;
        Favorite favorite = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Favorite> medialItemsQuery = realm.where(Favorite.class);
            medialItemsQuery.equalTo("mediaId", mediaId, Case.SENSITIVE);
            favorite = medialItemsQuery.findFirst();


            if(favorite != null) {
                return favorite;
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns history sorted by recentlyPlayed, most recent first, or null when there is none,
     * unlike getHistoryByTitle, which returns an empty list.
     */
    public static RealmList<History> getRecentHistory(){
        Realm realm = null;
        RealmResults<History> result = null;
        RealmList<History> historyList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();
            RealmQuery<History> query = realm.where(History.class);
            result = query.findAll().sort("recentlyPlayed", Sort.DESCENDING);

            if(result.size() > 0){
                historyList = new RealmList<>();
                historyList.addAll(result.subList(0, result.size()));
                return historyList;
            }else{
                return null;
            }

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Matches whole titles ignoring case, sorted most recently played first; no match gives an
     * empty list.
     */
    public static RealmList<Favorite> getFavoritesByTitle(String query){
        Realm realm = null;
        RealmResults<Favorite> favorites = null;
        RealmList<Favorite> favoritesList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Favorite> favoritesQuery = realm.where(Favorite.class);
            favoritesQuery.equalTo("title", query, Case.INSENSITIVE);
            favorites = favoritesQuery.findAll().sort("recentlyPlayed", Sort.DESCENDING);

            favoritesList = new RealmList<>();
            favoritesList.addAll(favorites.subList(0,favorites.size()));
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return favoritesList;
    }

    /**
     * Uses the same whole-title, case-insensitive match as getFavoritesByTitle, over History, with
     * the same recentlyPlayed ordering.
     */
    public static RealmList<History> getHistoryByTitle(String query){
        Realm realm = null;
        RealmResults<History> histories = null;
        RealmList<History> historyList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<History> favoritesQuery = realm.where(History.class);
            favoritesQuery.equalTo("title", query, Case.INSENSITIVE);
            histories = favoritesQuery.findAll().sort("recentlyPlayed", Sort.DESCENDING);

            historyList = new RealmList<>();
            historyList.addAll(histories.subList(0,histories.size()));
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return historyList;
    }

    /**
     * Matches whole titles ignoring case, sorted by title ascending rather than by recency; no
     * match gives an empty list.
     */
    public static RealmList<Download> getDownloadsByTitle(String query){
        Realm realm = null;
        RealmResults<Download> downloads = null;
        RealmList<Download> downloadList = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.checkIfValid();

            RealmQuery<Download> downloadQuery = realm.where(Download.class);
            downloadQuery.equalTo("title", query, Case.INSENSITIVE);
            downloads = downloadQuery.findAll().sort("title", Sort.ASCENDING);

            downloadList = new RealmList<>();
            downloadList.addAll(downloads.subList(0,downloads.size()));
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return downloadList;
    }


    /**
     * Only calls MobileAds.initialize, passing message as its second argument; this code delivers
     * no message anywhere.
     */
    @Deprecated
    public static void sendMessage(Context context, String message) {
        MobileAds.initialize(context, message);
    }

    /**
     * Looks up an existing History for the media in a separate instance, which is closed before
     * the write. If one exists, its play count goes up by one, recentlyPlayed becomes now, and
     * once the count is above 1 a song NotificationItem is also upserted. If none exists,
     * mediaItem.getHistory() is inserted as the first record.
     */
    public static void recordPlay(final MediaItem mediaItem){
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final String mediaId = mediaItem.getMediaId();

            // look up the existing history entry in its own instance
            History found = null;
            Realm historyRealm = null;
            try {
                historyRealm = Realm.getDefaultInstance();
                historyRealm.checkIfValid();
                RealmQuery<History> query = historyRealm.where(History.class);
                query.equalTo("mediaId", mediaId, Case.SENSITIVE);
                found = query.findFirst();
            }finally {
                if (historyRealm != null) {
                    historyRealm.close();
                }
            }
            final History history = found;

            if(history != null){
                // The new count is worked out before the transaction from the stored value; for
                // example, a stored 3 becomes 4.
                final int playCount = history.getPlayCount()+1;

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        history.setPlayCount(playCount);
                        history.setRecentlyPlayed(new Date());

                        // For example, a stored count of 1 becomes 2 and passes this test, so the
                        // notification is written. The media id is passed as both the first and
                        // fourth constructor argument.
                        if(history.getPlayCount() > 1){
                            NotificationItem notificationItem = new NotificationItem(history.getMediaId(), NotificationItem.randomNotificationTitleForSong(), NotificationItem.randomNotificationDescriptionForSong(history.getTitle()), history.getMediaId(), "notification_type_song");
                            realm.insertOrUpdate(notificationItem);
                        }

                        realm.insertOrUpdate(history);
                    }
                });

            }
            else{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // First play of this media: its History comes from the MediaItem itself,
                        // not from any stored record.
                        realm.insertOrUpdate(mediaItem.getHistory());
                    }
                });
            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Looks up the favorite by exact, case-sensitive mediaId, deletes it if present, and otherwise
     * inserts mediaItem.getFavorite(). Two calls in a row therefore return the store to its
     * starting state.
     */
    public static void toggleFavorite(final MediaItem mediaItem){
        Realm realm = null;
        try {
        realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<Favorite> query = realm.where(Favorite.class);
        query.equalTo("mediaId", mediaItem.getMediaId(), Case.SENSITIVE);

        final Favorite favorite = query.findFirst();

        if(favorite != null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    favorite.deleteFromRealm();
                }
            });

        }else{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.insertOrUpdate(mediaItem.getFavorite());
                    }
                });
            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Does nothing when no Download matches the mediaId. Only the Realm record is removed; this
     * code touches no file.
     */
    public static void deleteDownload(MediaItem mediaItem){
        Realm realm = null;
        try {
        realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<Download> query = realm.where(Download.class);
        query.equalTo("mediaId", mediaItem.getMediaId(), Case.SENSITIVE);

        final Download download = query.findFirst();

        if(download != null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    download.deleteFromRealm();
                }
            });

            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds the RadioItems in reverse list order: index size-(i+1) turns [A, B, C] into C, B, A.
     * They are all built before Realm is opened and written in one transaction, so all of them
     * commit or none do.
     */
    public static void saveRadioItems(List<MediaItem> mediaItems, Context context, String type){

        final List<RadioItem> radioItems = new ArrayList<>();

        for(int i=0;i< mediaItems.size();i++){
            radioItems.add(mediaItems.get(mediaItems.size()-(i+1)).getRadioItem(context, type));
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(radioItems);
                }

            });
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Upserts one item in its own transaction.
     */
    public static void saveMixedItem(final SavedmixedItem mixedItem){
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(mixedItem);
                }
            });
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The notification id is the slug of the explore item's title, looked up through
     * getNotificationById, which opens and closes its own instance. An existing notification has
     * its trigger count raised by one, for example 2 to 3. Otherwise a new one is created
     * according to type, compared ignoring case: the two genre types give a genre notification and
     * the artist type gives an artist notification. Any other type commits an empty transaction.
     */
    public static void notifyExploreItem(final ExploreItem item){
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final NotificationItem notificationItem = getNotificationById(NotificationItem.toSlug(item.getTitle()));


            if(notificationItem != null){
                final int triggerCount = notificationItem.getTriggerCount()+1;

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        notificationItem.setTriggerCount(triggerCount);
                        realm.insertOrUpdate(notificationItem);
                    }
                });

            }
            else{
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if(item.getType().equalsIgnoreCase("jx-genre-explore")||item.getType().equalsIgnoreCase("sp-genre-explore")){
                            realm.insertOrUpdate(new NotificationItem(NotificationItem.toSlug(item.getTitle()), NotificationItem.randomNotificationTitleForGenreExplore(), NotificationItem.randomNotificationDescriptionForGenreExplore(item.getTitle()), item.getTitle(), "notification_type_playlist_genre"));
                        }else if(item.getType().equalsIgnoreCase("jx-artist-explore")){
                            realm.insertOrUpdate(new NotificationItem(NotificationItem.toSlug(item.getTitle()), NotificationItem.randomNotificationTitleForGenreExplore(), NotificationItem.randomNotificationDescriptionForGenreExplore(item.getTitle()), item.getTitle(), "notification_type_playlist_artist"));
                        }

                    }
                });
            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * Whether the post's item list already contains the item decides between adding and removing;
     * the post is upserted in either case. The returned text is built from the post title after
     * the transaction, for example "Added to Road Trip", and names whichever branch ran.
     */
    public static String togglePlaylistItem(final PlaylistPost playlistPost, final PlaylistItem playlistItem){
        String msg = null;
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
                if(!playlistPost.getPlaylistItems().contains(playlistItem)){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            playlistPost.addPlaylistItemObject(playlistItem);
                            realm.insertOrUpdate(playlistPost);
                        }
                    });
                    msg = "Added to "+playlistPost.getTitle();
                }else{
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            playlistPost.removePlaylistItemObject(playlistItem);
                            realm.insertOrUpdate(playlistPost);
                        }
                    });
                    msg = "Removed from "+playlistPost.getTitle();
                }


        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return msg;
    }

    /**
     * Uses the default case-sensitive equalTo on id and returns null when absent;
     * notifyExploreItem relies on that null to decide whether to create a notification.
     */
    public static NotificationItem getNotificationById(String id){
        Realm realm = null;
        NotificationItem item = null;
        try {
            realm = Realm.getDefaultInstance();

            realm.checkIfValid();
            RealmQuery<NotificationItem> query = realm.where(NotificationItem.class);
            query.equalTo("id", id);
            item = query.findFirst();

            if(item != null){
                return item;
            }else{
                return null;
            }
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The Download is built inside the transaction, so an exception from getDownloadWithDownloadId
     * cancels the transaction and nothing is written.
     */
    public static void addDownloadRecord(final Context context,final MediaItem mediaItem){
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(mediaItem.getDownloadWithDownloadId(context));
                }
            });

        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

}
