/*
 * Caches five login settings in a lazily created shared instance backed by SPHelper. The
 * constructor reads every value once with its default. Each setter updates its field and writes
 * through setConfig, which puts the value and applies it at once. Getters read only the cached
 * fields, so values written straight to SPHelper after creation are not seen through them.
 */
package com.calvirio.educloud.util;

import com.calvirio.educloud.global.AppConstants;

public class SPUtil {

    static SPUtil spUtil = null;
    SPHelper helper = SPHelper.getInstance();

    String token;
    boolean isFirstIn, isSavePwd;
    String userName, password;


    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static SPUtil getInstance() {
        if (spUtil == null) {
            spUtil = new SPUtil();
        }
        return spUtil;
    }

    /**
     * Defaults when a key is absent: first-in true, save-password false, and empty strings for the
     * name, password and token. An empty token is what AccountUtil treats as logged out.
     */
    public SPUtil() {
        isFirstIn = helper.getValue(AppConstants.SP_KEY_FIRST_IN, true);
        userName = helper.getValue(AppConstants.SP_KEY_USERNAME, "");
        password = helper.getValue(AppConstants.SP_KEY_PASSWORD, "");
        isSavePwd = helper.getValue(AppConstants.SP_KEY_SAVE_PASSWORD, false);
        token = helper.getValue(AppConstants.SP_KEY_TOKEN, "");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        setConfig(AppConstants.SP_KEY_TOKEN, this.token);
    }

    public boolean isFirstIn() {
        return isFirstIn;
    }

    public void setFirstIn(boolean firstIn) {
        isFirstIn = firstIn;
        setConfig(AppConstants.SP_KEY_FIRST_IN, this.isFirstIn);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        setConfig(AppConstants.SP_KEY_USERNAME, this.userName);
    }

    public boolean isSavePwd() {
        return isSavePwd;
    }

    public void setSavePwd(boolean savePwd) {
        isSavePwd = savePwd;
        setConfig(AppConstants.SP_KEY_SAVE_PASSWORD, this.isSavePwd);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        setConfig(AppConstants.SP_KEY_PASSWORD, this.password);
    }

    /**
     * The overload is chosen by value type, and applyValue follows every single put, so each
     * setter commits on its own.
     */
    private void setConfig(String key, boolean obj) {
        helper.putValue(key, obj);
        helper.applyValue();
    }

    private void setConfig(String key, int obj) {
        helper.putValue(key, obj);
        helper.applyValue();
    }

    private void setConfig(String key, long obj) {
        helper.putValue(key, obj);
        helper.applyValue();
    }

    private void setConfig(String key, final String obj) {
        helper.putValue(key, obj);
        helper.applyValue();
    }

    /**
     * 删除
     *
     * @param KEY 键值
     */
    public void removeConfig(final String KEY) {
        helper.removeItem(KEY);
        helper.applyValue();
    }

}
