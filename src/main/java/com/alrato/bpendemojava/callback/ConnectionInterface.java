/*
 * Callback that reports a device by its name and mac string.
 */
package com.alrato.bpendemojava.callback;

public interface ConnectionInterface {
    void callback(String name, String mac);
}
