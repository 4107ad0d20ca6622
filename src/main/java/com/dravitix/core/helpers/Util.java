package com.dravitix.core.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

/**
 * Small static helpers shared by every screen: private-file storage, navigation, snackbars and
 * input checks.
 */
public final class Util {
    private static final String TAG = Util.class.getSimpleName();
    /**
     * The latest snackbar: the support library queues one behind the snackbar on screen through a
     * weak reference only, so without this one a queued message can be collected and never show.
     */
    private static Snackbar sSnackbar;

    private Util() {
    }

    /**
     * Reads back an object stored by writeObject; a missing or unreadable file gives null.
     */
    public static Object readObject(Context context, String fileName) {
        // The stream is closed on every path, including when readObject throws.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.w(TAG, "readObject " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * Serializes the object into the app's private file of that name, replacing what was there.
     */
    public static void writeObject(Context context, Object object, String fileName) {
        // MODE_PRIVATE overwrites an existing file. Failures are only logged; nothing is thrown to
        // the caller.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (IOException e) {
            Log.e(TAG, "writeObject " + fileName, e);
        }
    }

    public static void startActivity(Activity activity, Class activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void startActivityForResult(Activity activity, Class activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }

    /**
     * The context must be an Activity; the snackbar sits on its content view.
     */
    public static void snackbar(Context context, @StringRes int messageRes) {
        snackbar(context, context.getString(messageRes));
    }

    public static void snackbar(Context context, String message) {
        // A non-Activity context, such as the application, throws ClassCastException here.
        View content = ((Activity) context).findViewById(android.R.id.content);
        // Assigning the field also drops the hold on the previous snackbar, so only the newest is
        // kept alive.
        sSnackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG);
        sSnackbar.show();
    }

    public static boolean isRTL(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isValidEmail(String email) {
        // The pattern must match the whole string, so surrounding spaces fail; a null email
        // throws.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least six characters, the same minimum the register screen asks for.
     */
    public static boolean isValidPassword(String password) {
        // Counts UTF-16 chars, so a character outside the basic plane counts as two; null throws.
        return password.length() >= 6;
    }

    /**
     * Digits only, with an optional leading +, 9 to 15 of them; the register screen also needs at
     * least 9.
     */
    public static boolean isValidPhoneNumber(String phone) {
        // matches() anchors both ends: "+966554000001" passes with 12 digits, "0500-600" fails on
        // the dash, and eight digits fail.
        return phone.matches("\\+?\\d{9,15}");
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
