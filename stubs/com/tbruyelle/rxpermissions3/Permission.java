// Stand-in for RxPermissions' Permission (com.github.tbruyelle:rxpermissions:0.12, not served by
// Maven Central): the answer to one permission request.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
