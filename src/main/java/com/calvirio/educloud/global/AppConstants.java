/*
 * String keys grouped under the file's own headings: a storage name with its entry keys, then keys
 * for common extras. Apart from the storage name, each value is its constant name in lowercase.
 */
package com.calvirio.educloud.global;

public class AppConstants {

    //默认存储
    public static final String DEFAULT_SHARED_NAME = "EduCloudXmlData";
    /**
     * Data already saved under one of these keys is only found again while the string stays the
     * same, so renaming a value orphans earlier entries.
     */
    public static final String SP_KEY_FIRST_IN = "sp_key_first_in";
    public static final String SP_KEY_TOKEN = "sp_key_token";
    public static final String SP_KEY_USERNAME = "sp_key_username";
    public static final String SP_KEY_PASSWORD = "sp_key_password";
    public static final String SP_KEY_SAVE_PASSWORD = "sp_key_save_password";

    //常用Extra
    public static final String EXTRA_KEY_TITLE = "extra_key_title";
    /**
     * Whoever puts an extra and whoever reads it must both use the same constant.
     */
    public static final String EXTRA_KEY_URL = "extra_key_url";
    public static final String EXTRA_KEY_CLASSIFY = "extra_key_classify";
    public static final String EXTRA_KEY_COURSE = "extra_key_course";
    public static final String EXTRA_KEY_IS_ACTUAL = "extra_key_is_actual";
    public static final String EXTRA_KEY_IS_BOUTIQUE = "extra_key_is_boutique";
    public static final String EXTRA_KEY_IS_SCHOOL = "extra_key_is_school";
    public static final String EXTRA_KEY_IS_PRICE = "extra_key_is_price";
    public static final String EXTRA_KEY_IS_FREE = "extra_key_is_free";
    public static final String EXTRA_KEY_SCHOOL = "extra_key_school";
}
