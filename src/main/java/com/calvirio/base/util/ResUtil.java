/*
 * Static shortcuts that resolve resource ids through the application context from
 * FastDevApplication.getContext(), so code holding no Context can still read colors, strings,
 * drawables, dimensions and identifiers. Each method forwards its arguments unchanged to that
 * context's Resources, so results follow the application's configuration rather than any
 * activity's theme, and an unknown id throws Resources.NotFoundException in the id-taking lookups.
 */
package com.calvirio.base.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.calvirio.base.FastDevApplication;

public class ResUtil {

    public static int getColor(int id) {
        return FastDevApplication.getContext().getResources().getColor(id);
    }

    public static String getString(int id) {
        return FastDevApplication.getContext().getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return FastDevApplication.getContext().getResources().getString(id, formatArgs);
    }

    public static Drawable getDrawable(int id) {
        return FastDevApplication.getContext().getResources().getDrawable(id);
    }

    public static int getDimensionPixelOffset(int id) {
        return FastDevApplication.getContext().getResources().getDimensionPixelOffset(id);
    }

    public static int getDimensionPixelSize(int id) {
        return FastDevApplication.getContext().getResources().getDimensionPixelSize(id);
    }

    public static Resources getResources() {
        return FastDevApplication.getContext().getResources();
    }

    /**
     * Returns the unrounded float; getDimensionPixelOffset truncates it, while
     * getDimensionPixelSize rounds and keeps any nonzero size at least 1 pixel.
     */
    public static float getDimension(int dimenId) {
        return FastDevApplication.getContext().getResources().getDimension(dimenId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return FastDevApplication.getContext().getResources().getDisplayMetrics();
    }

    public static String[] getStringArray(int arrayId) {
        return FastDevApplication.getContext().getResources().getStringArray(arrayId);
    }

    public static String getResourceName(int id) {
        return FastDevApplication.getContext().getResources().getResourceName(id);
    }

    /**
     * Returns 0 instead of throwing when no resource matches the name.
     */
    public static int getIdentifier(String name, String defType, String defPackage) {
        return FastDevApplication.getContext().getResources().getIdentifier(name, defType, defPackage);
    }
}
