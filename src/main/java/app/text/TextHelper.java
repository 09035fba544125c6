/*
 * Static helpers that turn their arguments into strings, small collections and framework objects,
 * and then return them or pass them on to loggers, JSON objects, event filters, text views or UI
 * listeners. The class has no fields, so no method depends on an earlier call. Many methods take a
 * StringBuilder owned by the caller, append to it and then return or log its whole content, so
 * anything the caller wrote first stays at the front. The numeric helpers sum lexer offsets, map a
 * value onto a scale, or split the width left after a dp-to-px margin.
 */
package app.text;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alipay.dexpatch.m.DexPatchLogger;
import com.alipay.mobile.antui.theme.AUAbsTheme;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.common.netsdkextdepend.selfutil.InnerLoggerUtils;
import com.alipay.mobile.common.netsdkextdependapi.InnerMiscUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.service.ServiceDescription;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.nebula.providermanager.H5ProviderConfig;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulacore.util.error.TinyAppErrorUtils;
import com.ant.phone.xmedia.api.utils.TimeEvent;
import com.ant.phone.xmedia.api.utils.TrackEvents;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.util.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no state, so each method works only from its arguments and the objects they reference.
 */
public class TextHelper {

    /**
     * The read position is the sum of three offsets. For example, base = 10, stringLen = 3 and i = 1
     * read charAt(14). The addition is plain int arithmetic and wraps if the total passes
     * Integer.MAX_VALUE.
     */
    public static char charAtBase(int base, int stringLen, int i, JSONLexerBase jsonLexerBase) {
        return jsonLexerBase.charAt(base + stringLen + i);
    }

    /**
     * Works like charAtBase but reads from a JSONScanner; for example, index 0, stringLen 4 and i
     * 2 read charAt(6), and the int sum wraps past Integer.MAX_VALUE.
     */
    public static char charAtScanner(int index, int stringLen, int i, JSONScanner jsonScanner) {
        return jsonScanner.charAt(index + stringLen + i);
    }

    /**
     * Subtracts before scaling, so origin is in value's units and offset is added after scaling.
     * For example, (5 - 2) * 1.5 + 10 = 14.5.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Mutates the caller's list by adding ch as a one-character string, then returns stringLen + i
     * as the next position; for example, 'a', 5 and 1 add "a" and return 6.
     */
    public static int appendCharAndAdvance(char ch, ArrayList<String> arrayList, int stringLen, int i) {
        arrayList.add(String.valueOf(ch));
        return stringLen + i;
    }

    /**
     * Converts valueF from dp to pixels with AppUtils2.dpToPx, subtracts that from valueI and
     * divides by valueX using int division, which truncates toward zero; if dpToPx returns 30,
     * then valueI 330 and valueX 3 give 100, and a valueX of zero throws ArithmeticException.
     */
    public static int computeRemainingPerUnit(float valueF, int valueI, int valueX) {
        return (valueI - AppUtils2.dpToPx(valueF)) / valueX;
    }

    public static int themeColor(int defaultColor, AUAbsTheme auAbsTheme, Context context, String colorName) {
        return auAbsTheme.getColor(context, colorName, Integer.valueOf(defaultColor));
    }//把defaultColor作为参数传进来

    /**
     * Creates a new ServiceDescription on each call and applies all three setters before returning
     * it, so the caller never sees a partly filled descriptor.
     */
    public static ServiceDescription createServiceDescription(String className, String interfaceClass, boolean isLazy) {
        ServiceDescription description = new ServiceDescription();
        description.setClassName(className);
        description.setInterfaceClass(interfaceClass);
        description.setLazy(isLazy);
        return description;
    }

    /**
     * Appends key and value with no separator, so "a" and "1" give "a1", then returns the entry's
     * value, which is separate from the appended text.
     */
    public static Object appendPairAndGetValue(StringBuilder builder, String key, String value, Map.Entry<String, Object> entry) {
        builder.append(key);
        builder.append(value);
        return entry.getValue();
    }

    /**
     * getName yields the binary name, such as java.lang.String, with '$' before nested class
     * names; the result also contains whatever the builder held before.
     */
    public static String appendClassName(Class widgetName, StringBuilder builder) {
        builder.append(widgetName.getName());
        return builder.toString();
    }

    /**
     * When getMessage returns null, StringBuilder.append writes the text "null".
     */
    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    /**
     * Since key is a String, ch is appended as a character and not as its numeric code; "a", '_'
     * and "1" give "a_1".
     */
    public static String concatWithChar(String key, char ch, String index) {
        return key + ch + index;
    }

    /**
     * The int is written in decimal, so "item" and 3 give "item3", and a null sb gives "null3".
     */
    public static String concatInt(String sb, int deleteEnd) {
        return sb + deleteEnd;
    }

    /**
     * The end index is str.length() + beginEnd, so beginEnd is normally zero or negative; "abcdef"
     * with beginEnd -2 and beginStart 1 gives substring(1, 4) = "bcd", and bounds that cross or
     * leave the string throw StringIndexOutOfBoundsException.
     */
    public static String substringFromEnd(String str, int beginEnd, int beginStart) {
        return str.substring(beginStart, str.length() + beginEnd);
    }

    /**
     * new StringBuilder(str) throws NullPointerException when str is null, unlike + concatenation;
     * "row", 2 and "]" give "row2]".
     */
    public static String concatIntSuffix(String str, int index, String endMark) {
        return new StringBuilder(str).append(index).append(endMark).toString();
    }

    public static String concatLong(String left, long right) {
        return left + right;
    }

    /**
     * The Uri is appended through String.valueOf, so a null uri adds "null" and any other uri adds
     * its toString text.
     */
    public static String concatUri(String loc, Uri uri) {
        return loc + uri;
    }

    /**
     * The Fragment is appended through its toString, and a null selected adds "null".
     */
    public static String concatFragment(String error, Fragment selected, String TAG) {
        return error + selected + TAG;
    }

    /**
     * The File's toString is its path; a null error throws NullPointerException in the
     * StringBuilder constructor.
     */
    public static String concatFile(String error, File selected, String TAG) {
        return new StringBuilder(error).append(selected).append(TAG).toString();
    }

    /**
     * Class.toString prefixes "class " or "interface ", which differs from the bare name that
     * appendClassName writes.
     */
    public static String concatClass(String e, Class cookie) {
        return e + cookie;
    }

    public static String concatObject(String DB_CREATE, Object DB_NAME) {
        return DB_CREATE + DB_NAME;
    }

    public static String concatStrings(String utlZipEntryName, String formName) {
        return utlZipEntryName + formName;
    }

    public static String concatThree(String e, String errMsg, String str) {
        return new StringBuilder(e).append(errMsg).append(str).toString();
    }

    /**
     * The five parts are joined with no separators; a null first argument throws, while later null
     * parts become "null".
     */
    public static String concatFive(String e, String errMsg, String str, String valueOf, String tag) {
        return new StringBuilder(e).append(errMsg).append(str).append(valueOf).append(tag).toString();
    }

    /**
     * The code is written in decimal before the separator, so 404 and ':' add "404:".
     */
    public static String appendIntChar(StringBuilder builder, int code, char separator) {
        builder.append(code);
        builder.append(separator);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int code, String message) {
        builder.append(code);
        builder.append(message);
        return builder.toString();
    }

    public static String appendStringCharChar(StringBuilder builder, String prefix, char ch_1, char ch_2) {
        builder.append(prefix);
        builder.append(ch_1);
        builder.append(ch_2);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String prefix, String message) {
        builder.append(prefix);
        builder.append(message);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder.toString();
    }

    /**
     * getPositionDescription gives the parser's readable position text, which goes in front of
     * message; the whole builder content is returned.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String message) {
        builder.append(parser.getPositionDescription());
        builder.append(message);
        return builder.toString();
    }

    /**
     * StringBuffer synchronizes each append, and a null currentSubject is stored as "null".
     */
    public static StringBuffer newStringBuffer(String currentSubject) {
        return new StringBuffer().append(currentSubject);
    }

    /**
     * capacity only sets the starting buffer size and the builder grows past it as needed; a
     * negative capacity throws NegativeArraySizeException.
     */
    public static StringBuilder newStringBuilderWithCapacity(int capacity, String segment) {
        return new StringBuilder(capacity).append(segment);
    }

    /**
     * The ints go in as decimal digits between the strings, so "a", 1, "b", 2, "c" give "a1b2c".
     */
    public static StringBuilder buildMixedString(String p0, int i, String p2, int padLength, String padChar) {
        return new StringBuilder(p0).append(i).append(p2).append(padLength).append(padChar);
    }

    /**
     * Any list already stored under key is replaced; the returned list is the same instance held
     * by the map, so later adds to it show up in the map.
     */
    public static ArrayList putNewList(Map<String, ArrayList> map, String key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * The wrapper synchronizes each single call, but the caller must still lock on the returned
     * list while iterating over it.
     */
    public static List newSynchronizedList() {
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * If key equals key2, the second put overwrites versionCode with versionName.
     */
    public static void putIntAndString(int versionCode, JSONObject map, String key, String key2, String versionName) {
        map.put(key, versionCode);
        map.put(key2, versionName);
    }

    /**
     * prefix.concat throws NullPointerException when prefix is null; tag is passed to H5Log.d as
     * the log tag.
     */
    public static void logIntWithTag(int versionCode, String prefix, String tag) {
        H5Log.d(tag, prefix.concat(String.valueOf(versionCode)));
    }

    /**
     * Wraps the three values in a new UiError and delivers it through listener.onError on the
     * calling thread.
     */
    public static void notifyUiError(int code, String msg, String param, IUiListener listener) {
        listener.onError(new UiError(code, msg, param));
    }

    public static void appendLongValue(long duration, StringBuilder sb, String message) {
        sb.append(String.valueOf(duration));
        sb.append(message);
    }

    public static void addFourActions(H5EventFilter filter, String action1, String action2, String action3, String action4) {
        filter.addAction(action1);
        filter.addAction(action2);
        filter.addAction(action3);
        filter.addAction(action4);
    }

    /**
     * The cost is looked up by eventName but stored under key, and it is turned into text with
     * String.valueOf.
     */
    public static void putEventCost(TimeEvent timeEvent, String eventName, TrackEvents trackEvents, String key) {
        trackEvents.putExtraEvent(key, String.valueOf(timeEvent.getCost(eventName)));
    }

    /**
     * A null message is logged as "null" because append writes that text.
     */
    public static void logExceptionError(Exception e, StringBuilder builder, TraceLogger traceLogger, String tag) {
        builder.append(e.getMessage());
        traceLogger.error(tag, builder.toString());
    }

    /**
     * Exception.toString includes the class name as well as the message, so this logs more than
     * getMessage alone.
     */
    public static void warnExceptionString(Exception e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        LogCatUtil.warn(tag, builder.toString());
    }

    /**
     * String.valueOf turns a null param into "null", but a null base throws when concat is called
     * on it.
     */
    public static void logInfoConcat(String param, String base, TraceLogger logger, String tag) {
        logger.info(tag, base.concat(String.valueOf(param)));
    }

    /**
     * The error text sent through the bridge is prefix followed by appId, and a null appId becomes
     * "null".
     */
    public static void sendTinyAppError(String appId, String prefix, H5BridgeContext bridgeContext, int errorCode) {
        TinyAppErrorUtils.sendError(bridgeContext, errorCode, prefix.concat(String.valueOf(appId)));
    }

    /**
     * The config is keyed by schemeName, so a second call with the same scheme replaces the first
     * config.
     */
    public static void putProviderConfig(String provider, String className, Map<String, H5ProviderConfig> providerMap, String schemeName) {
        providerMap.put(schemeName, new H5ProviderConfig(provider, className));
    }

    /**
     * The boolean is written as "true" or "false" after the first string.
     */
    public static void logBooleanConcat(String utlZipEntryName, boolean errMsg, String TAG) {
        H5Log.d(TAG, utlZipEntryName + errMsg);
    }

    public static void appendToBuffer(StringBuffer builder, String p0, char p1, String p1_p0) {
        builder.append(p0);
        builder.append(p1);
        builder.append(p1_p0);
    }

    /**
     * Both ints are written as decimal text, so 3, "/", 7 and "" add "3/7".
     */
    public static void appendIntStringInt(StringBuilder builder, int length, String separator, int i, String padStr) {
        builder.append(length);
        builder.append(separator);
        builder.append(i);
        builder.append(padStr);
    }

    public static void appendStringCharString(StringBuilder builder, String base, char separator, String suffix) {
        builder.append(base);
        builder.append(separator);
        builder.append(suffix);
    }

    /**
     * sb keeps the appended message after this call, and setText has to run on the thread that
     * owns the TextView.
     */
    public static void setTextViewFromBuilder(StringBuilder sb, String message, TextView textView) {
        sb.append(message);
        textView.setText(sb.toString());
    }

    public static void logInfoFromBuilder(StringBuilder sb, String message, TraceLogger logger, String tag) {
        sb.append(message);
        logger.info(tag, sb.toString());
    }

    public static void logBooleanFromBuilder(StringBuilder sb, boolean flag, String TAG) {
        sb.append(flag);
        H5Log.d(TAG, sb.toString());
    }

    /**
     * String.valueOf(t) uses t.toString, so the class name and message follow msg, and a null t
     * gives "null".
     */
    public static void logErrorThrowable(Throwable t, String msg, TraceLogger logger, String tag) {
        logger.error(tag, msg.concat(String.valueOf(t)));
    }

    public static void logErrorWithTag(Throwable t, String s, String TAG) {
        H5Log.e(TAG, s.concat(String.valueOf(t)));
    }

    public static void appendThrowableAndBuild(Throwable e, StringBuilder builder) {
        builder.append(e.toString());
        builder.toString();
    }

    public static void warnThrowable(Throwable e, StringBuilder builder, String monitorTag) {
        builder.append(e.toString());
        InnerLoggerUtils.warn(monitorTag, builder.toString());
    }

    /**
     * The text of e goes into the message, while cause is passed on separately as the throwable to
     * log, and the two may differ.
     */
    public static void errorThrowableWithCause(Throwable e, StringBuilder builder, String monitorTag, Throwable cause) {
        builder.append(e.toString());
        LogCatUtil.error(monitorTag, builder.toString(), cause);
    }

    /**
     * level is a java.util.logging Level and is passed with the built text and cause to
     * InnerMiscUtil.log.
     */
    public static void logThrowableAtLevel(Throwable e, StringBuilder builder, Level level, Throwable cause) {
        builder.append(e.toString());
        InnerMiscUtil.log(level, builder.toString(), cause);
    }


    /**
     * Adds the four items in order to the raw list; ArrayList keeps duplicates.
     */
    public static void addFourToList(ArrayList acceptList, String item1, String item2, String item3, String item4) {
        acceptList.add(item1);
        acceptList.add(item2);
        acceptList.add(item3);
        acceptList.add(item4);
    }

    public static void logBooleanConcatTag(boolean flag, String prefix, String TAG) {
        H5Log.d(TAG, prefix.concat(String.valueOf(flag)));
    }

    /**
     * Logs value but tests checkTarget, which is a different argument; the result is true when
     * checkTarget is null or has length zero.
     */
    public static boolean logAndCheckEmpty(String value, String prefix, String TAG, String checkTarget) {
        H5Log.d(TAG, prefix.concat(String.valueOf(value)));
        return TextUtils.isEmpty(checkTarget);
    }

    public static String concatIntMiddle(String prefix, int i, String suffix) {
        return prefix + i + suffix;
    }

    public static String concatThreeStr(String b1, String division, String b2) {
        return b1 + division + b2;
    }

    public static String buildFourStrings(String p0, String p1, String p2, String p3) {
        return new StringBuilder(p0).append(p1).append(p2).append(p3).toString();
    }

    /**
     * Joins the five parts in order with +, so any null part becomes "null".
     */
    public static String concatFiveStrings(String p0, String padStr, String s1, String s3, String p4) {
        return p0 + padStr + s1 + s3 + p4;
    }

    public static StringBuilder newStringBuilderFrom(String content) {
        return new StringBuilder().append(content);
    }

    /**
     * Starts from an empty builder, so a null base is appended as "null" instead of throwing as it
     * would in buildMixedString.
     */
    public static StringBuilder buildMixedBuilder(String base, int count, String separator, int repeat, String text) {
        return new StringBuilder().append(base).append(count).append(separator).append(repeat).append(text);
    }

    public static StringBuilder buildLongBuilder(String mPath, long time, String str) {
        return new StringBuilder(mPath).append(time).append(str);
    }

    public static StringBuilder buildPairBuilder(String head, String body) {
        return new StringBuilder(head).append(body);
    }

    /**
     * Synchronized HashSet wrapper; iterating over it still needs a lock on the returned set.
     */
    public static Set newSynchronizedSet() {
        return Collections.synchronizedSet(new HashSet());
    }

    /**
     * elapsedRealtime is a monotonic millisecond clock that keeps counting through sleep, so start
     * must come from the same clock; start 1000 and now 1250 add 250.
     */
    public static void infoElapsedRealtime(long start, StringBuilder builder, String tag) {
        builder.append(SystemClock.elapsedRealtime() - start);
        DexPatchLogger.info(tag, builder.toString());
    }

    public static void appendExceptionNoLog(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        builder.toString();
    }

    public static void discardConcatInt(String text, int i) {
        text += i;
    }

    /**
     * The argument named priority is passed to H5Log.d as the tag.
     */
    public static void logIntBuilder(StringBuilder builder, int versionCode, String priority) {
        builder.append(versionCode);
        H5Log.d(priority, builder.toString());
    }

    public static void logStringBuilder(StringBuilder builder, String tag, String priority) {
        builder.append(tag);
        H5Log.d(priority, builder.toString());
    }

    public static void appendThreeNoLog(StringBuilder builder, String p1, String p2, String p3) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
    }

    public static void appendFourNoLog(StringBuilder builder, String p1, String p2, String p3, String p4) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
    }

    /**
     * monitorTag is used as the prefix of the message, and TAG is the log tag.
     */
    public static void logDebugThrowable(Throwable t, String monitorTag, String TAG) {
        H5Log.d(TAG, monitorTag.concat(String.valueOf(t)));
    }

    public static void errorThrowableLog(Throwable e, StringBuilder builder, String lm_e) {
        builder.append(e.toString());
        LogCatUtil.error(lm_e, builder.toString());
    }

    /**
     * The message ends with t's toString text, while cause is passed on separately to H5Log.e.
     */
    public static void errorWithCauseH5(Throwable t, StringBuilder builder, String lmName, Throwable cause) {
        builder.append(t.toString());
        H5Log.e(lmName, builder.toString(), cause);
    }

    public static String concatFourStrings(String key, String rule, String name, String params) {
        return key + rule + name + params;
    }

    public static StringBuilder buildIntBuilder(String prefix, int label, String delimiter) {
        return new StringBuilder(prefix)
                .append(label)
                .append(delimiter);
    }

    public static StringBuilder newBuilderWithPair(String first, String second) {
        return new StringBuilder()
                .append(first)
                .append(second);
    }

    public static StringBuilder buildTripleBuilder(String tag, String mark, String suffix) {
        return new StringBuilder(tag)
                .append(mark)
                .append(suffix);
    }

    public static StringBuilder buildQuadBuilder(String base, String part1, String part2, String part3, String suffix) {
        return new StringBuilder(base)
                .append(part1)
                .append(part2)
                .append(part3)
                .append(suffix);
    }

    /**
     * currentTimeMillis is wall-clock time, so startTime must come from it too; if the clock is
     * set back, the difference can be negative.
     */
    public static void logElapsedTime(long startTime, StringBuilder builder, String tag) {
        builder.append(System.currentTimeMillis() - startTime);
        H5Log.d(tag, builder.toString());
    }

    public static void logAppendThree(StringBuilder sb, String content, String suffix, String TAG) {
        sb.append(content);
        sb.append(suffix);
        H5Log.d(TAG, sb.toString());
    }

    public static void warnThrowableLog(Throwable e, StringBuilder builder, String tag) {
        builder.append(e.toString());
        LogCatUtil.warn(tag, builder.toString());
    }

    public static StringBuilder newBuilderIntString(String left, int value, String right) {
        return new StringBuilder()
                .append(left)
                .append(value)
                .append(right);
    }

    public static StringBuilder newBuilderTriple(String p0, String path, String initial) {
        return new StringBuilder()
                .append(p0)
                .append(path)
                .append(initial);
    }

    public static StringBuilder newBuilderQuad(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder()
                .append(first)
                .append(second)
                .append(third)
                .append(fourth)
                .append(fifth);
    }

    public static HashMap singletonMap(String id, String value) {
        HashMap map = new HashMap();
        map.put(id, value);
        return map;
    }

    /**
     * If key1 equals key2, the map holds one entry with val2.
     */
    public static HashMap pairMap(String key1, String val1, String key2, String val2) {
        HashMap map = new HashMap();
        map.put(key1, val1);
        map.put(key2, val2);
        return map;
    }

    public static HashMap singletonHashMap(String model, String mobilename) {
        HashMap hashMap = new HashMap();
        hashMap.put(model, mobilename);
        return hashMap;
    }

    /**
     * The same rule holds here: when modelKey equals deviceName, mobilename replaces model.
     */
    public static HashMap pairHashMap(String modelKey, String model, String deviceName, String mobilename) {
        HashMap hashMap = new HashMap();
        hashMap.put(modelKey, model);
        hashMap.put(deviceName, mobilename);
        return hashMap;
    }

    public static void logConcatTag(String value, String prefix, String TAG) {
        H5Log.d(TAG, prefix.concat(String.valueOf(value)));
    }

    public static void logBuiltWithTag(String root, String p1, String p2, String p3, String tag) {
        H5Log.d(tag, new StringBuilder(root).append(p1).append(p2).append(p3).toString());
    }

    public static Bundle newBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Builds a fastjson JSONObject; if the two keys are equal, urlValue overwrites nameValue.
     */
    public static JSONObject newJsonPair(String nameKey, String nameValue, String urlKey, String urlValue) {
        JSONObject json = new JSONObject();
        json.put(nameKey, nameValue);
        json.put(urlKey, urlValue);
        return json;
    }

    public static JSONObject newJsonSingle(String arg1, String arg2) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(arg1, arg2);
        return jsonObject;
    }

    /**
     * Creates a new Behavor for each call and sets all four fields before returning it.
     */
    public static Behavor newBehavor(String userCaseID, String seedID, String appID, String behaviourPro) {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID(userCaseID);
        behavor.setSeedID(seedID);
        behavor.setAppID(appID);
        behavor.setBehaviourPro(behaviourPro);
        return behavor;
    }

    public static void discardConcat3(String p0, String p1, String s) {
        p0 = (p0 + p1 + s);
    }

    public static void discardConcat2(String path, String logMessage) {
        path = (path + logMessage);
    }

    public static void logConcatPair(String arg1, String arg2, String TAG) {
        H5Log.d(TAG, arg1 + arg2);
    }

    /**
     * The int dp is widened to float and forwarded, so the result is (width - dpToPx(dp)) / count
     * with the same truncation and divide-by-zero behaviour.
     */
    public static int columnWidth(int dp, int width, int count) {
        return computeRemainingPerUnit(dp, width, count);
    }

    /**
     * String concatenation turns a null value into "null" and otherwise uses its toString text.
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static void discardConcat(String prefix, Object value) {
        prefix = (prefix + value);
    }

    public static String join(String p0, String p1, String p2) {
        return p0 + p1 + p2;
    }

    public static String joinInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Delegates to TextUtils.isEmpty, which returns true for null and for a string of length zero.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static String buildString(StringBuilder builder, String p1, String p2) {
        builder.append(p1);
        builder.append(p2);
        return builder.toString();
    }

    /**
     * Uses Throwable.toString, so the class name comes before the message.
     */
    public static String appendException(Throwable e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static void logConcat(String p0, String p1, String p2, String p3, String tag) {
        H5Log.d(tag, new StringBuilder(p0).append(p1).append(p2).append(p3).toString());
    }

    public static void logPrefixedBoolean(boolean flag, String prefix, String TAG) {
        H5Log.d(TAG, prefix.concat(String.valueOf(flag)));
    }

    /**
     * The text of t goes into the message passed to logger.error, and the builder keeps it
     * afterwards.
     */
    public static void logErrorThrowableWithBuilder(Throwable t, StringBuilder builder, TraceLogger logger, String tag) {
        builder.append(t.toString());
        logger.error(tag, builder.toString());
    }

    public static HashMap hashMapOf(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Delegates to hashMapOf, so each call returns a new mutable HashMap that allows null keys and
     * values.
     */
    public static HashMap mapOf(String key, Object value) {
        return hashMapOf(key, value);
    }

    /**
     * If key1 equals key2, val2 replaces val1.
     */
    public static HashMap mapOf(String key1, Object val1, String key2, Object val2) {
        HashMap map = new HashMap();
        map.put(key1, val1);
        map.put(key2, val2);
        return map;
    }

    /**
     * Creates a fastjson JSONObject holding the single key and value.
     */
    public static JSONObject jsonOf(String key, Object value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }

}
