/*
 * Pairs two strings: the no-argument constructor makes both empty, and the other stores whatever
 * it is given, null included.
 */
package com.velberio.minishop.domain.dbobjects;

public class General2TxtFieldObject {
    public String f1;
    public String f2;

    public General2TxtFieldObject() {
        this.f1 = "";
        this.f2 = "";
    }

    public General2TxtFieldObject(String f1, String f2) {
        this.f1 = f1;
        this.f2 = f2;
    }
}
