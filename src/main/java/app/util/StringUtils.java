/*
 * Static helpers that build strings by concatenation or with a StringBuilder. There are also small
 * helpers for logging, map insertion after two checks, a float formula and reading a binder from a
 * Parcel. Each method stands alone and none keeps state.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.d.b.c.e.a.i42;
import b.d.b.c.e.a.mj;
import b.d.b.c.e.a.vi1;
import b.d.d.g.e.b_2;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * i only sets the builder's starting capacity, and a longer result still grows the buffer; a
     * negative i makes StringBuilder throw NegativeArraySizeException.
     */
    public static String formatTwoStrings(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String formatThreeStrings(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static StringBuilder newBuilderFour(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static int lengthWithOffset(String str, int i) {
        // String.valueOf turns null into "null", so ("abc", 10) gives 13 and (null, 10) gives 14.
        return String.valueOf(str).length() + i;
    }

    /**
     * sb is changed in place, so the caller's builder also ends with the position text and str.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    /**
     * The exception is returned and not thrown, so the caller must throw it; it carries no message
     * or cause.
     */
    public static RemoteException createRemoteException(String str, Throwable th) {
        mj.logError(str, th);
        return new RemoteException();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        // A null adapter or layout manager prints as "null" instead of failing.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static void logWarning(String str, int i, String str2) {
        // str2 is the log tag and str followed by i is the message, e.g. ("count=", 3, "T") logs
        // "count=3" under tag "T".
        Log.w(str2, str + i);
    }

    public static float lerpValue(float f, float f2, float f3, float f4) {
        // Subtracts f2 from f, scales by f3 and adds f4, e.g. (5, 1, 2, 3) gives (5-1)*2+3 = 11.
        return ((f - f2) * f3) + f4;
    }

    public static String appendAndGet(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    /**
     * The checked arguments are separate from the stored ones, so the map receives key and value
     * even when they differ from checkedKey and checkedValue. A repeated key replaces the old
     * value and keeps its original insertion position.
     */
    public static void putVerifiedStringEntry(String checkedKey, String keyName, i42 checkedValue, String valueName, LinkedHashMap linkedHashMap, String key, i42 value) {
        mj.checkNotNullParameter(checkedKey, keyName);
        mj.checkNotNullParameter(checkedValue, valueName);
        linkedHashMap.put(key, value);
    }

    public static void putVerifiedEntry(vi1 checkedKey, String keyName, i42 checkedValue, String valueName, LinkedHashMap linkedHashMap, vi1 key, i42 value) {
        mj.checkNotNullParameter(checkedKey, keyName);
        mj.checkNotNullParameter(checkedValue, valueName);
        linkedHashMap.put(key, value);
    }

    public static void postConcatenated(String str, String str2, b_2 target) {
        // The two strings are joined before the single call to target.b.
        target.b(str + str2);
    }

    public static b.d.b.c.c.a readCallbackBinder(Parcel parcel) {
        // The parcel is recycled after the read, so the caller must not use it again.
        b.d.b.c.c.a wrapper = b.d.b.c.c.a.a_2.z1(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String formatIntPair(int i, String str, int i2) {
        // For example (16, "w=", 3) returns "w=3"; the 16 only sizes the buffer.
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String formatIntQuad(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }
}
