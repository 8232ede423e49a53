package com.calvirio.educloud.util;

public class SPUtil {

    static SPUtil spUtil = null;
    SPHelper helper = SPHelper.getInstance();

    String token;
    boolean isFirstIn, isSavePwd;
    String userName, password;


    public static SPUtil getInstance() {
        if (spUtil == null) {
            spUtil = new SPUtil();
        }
        return spUtil;
    }

    public SPUtil() {
        isFirstIn = helper.getValue("sp_key_first_in", true);
        userName = helper.getValue("sp_key_username", "");
        password = helper.getValue("sp_key_password", "");
        isSavePwd = helper.getValue("sp_key_save_password", false);
        token = helper.getValue("sp_key_token", "");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        setConfig("sp_key_token", this.token);
    }

    public boolean isFirstIn() {
        return isFirstIn;
    }

    public void setFirstIn(boolean firstIn) {
        isFirstIn = firstIn;
        setConfig("sp_key_first_in", this.isFirstIn);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        setConfig("sp_key_username", this.userName);
    }

    public boolean isSavePwd() {
        return isSavePwd;
    }

    public void setSavePwd(boolean savePwd) {
        isSavePwd = savePwd;
        setConfig("sp_key_save_password", this.isSavePwd);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        setConfig("sp_key_password", this.password);
    }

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
