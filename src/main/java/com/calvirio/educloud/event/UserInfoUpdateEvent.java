/*
 * Stateless signal type; only its arrival carries meaning.
 */
package com.calvirio.educloud.event;

/**
 * 用户信息修改
 */
public class UserInfoUpdateEvent {
    public UserInfoUpdateEvent() {
    }
}
