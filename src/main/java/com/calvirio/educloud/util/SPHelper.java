package com.calvirio.educloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvirio.base.FastDevApplication;
import com.calvirio.educloud.global.AppConstants;

/**
 * Typed access to the app's SharedPreferences. putValue and removeItem collect changes in one
 * editor; applyValue writes them.
 */
public class SPHelper {

    private static SPHelper instance;
    private SharedPreferences.Editor editor;

    public static SPHelper getInstance() {
        if (instance == null) {
            instance = new SPHelper();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return FastDevApplication.getContext().getSharedPreferences(AppConstants.DEFAULT_SHARED_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or defValue when the key is absent; a Boolean default reads a
     * boolean, any other a String.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defValue) {
        if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp().getBoolean(key, (Boolean) defValue));
        }
        return (T) sp().getString(key, (String) defValue);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor e = edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            e.putString(key, (String) value);
        }
    }

    public void removeItem(String key) {
        edit().remove(key);
    }

    public void applyValue() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = sp().edit();
        }
        return editor;
    }
}
