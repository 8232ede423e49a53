/*
 * Carries two independent boolean flags, close and price. Both are set together by the constructor
 * and can each be changed later through its own setter.
 */
package com.calvirio.educloud.event;

public class PriceSortEvent {

    boolean close;
    boolean price;

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isPrice() {
        return price;
    }

    public PriceSortEvent(boolean close, boolean price) {
        this.close = close;
        this.price = price;
    }
}
