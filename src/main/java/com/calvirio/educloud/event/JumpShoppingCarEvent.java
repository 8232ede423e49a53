/*
 * Empty event; receivers act on its type with no payload.
 */
package com.calvirio.educloud.event;

/**
 * 显示购物车
 */
public class JumpShoppingCarEvent {
    public JumpShoppingCarEvent() {
    }
}
