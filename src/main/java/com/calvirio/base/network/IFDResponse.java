/*
 * Callbacks for a parsed success, a network failure or a server failure.
 */
package com.calvirio.base.network;

public interface IFDResponse<T> {

    public abstract void onSuccess(T response);

    public abstract void onNetWorkError();

    public abstract void onServerError();
}
