/*
 * Callback taking data, optionally with a position; DialogEditBox uses the positioned form.
 */
package com.alrato.bpendemojava.callback;

public interface CommonInterface {
    void callback(Object data);

    void callback(int pos, Object data);
}
