/*
 * A plain holder of an id and two text fields, with no mapping annotations.
 */
package com.velberio.minishop.domain.dbobjects;

public class GeneralObject {
    public long Id;
    public String Text1;
    public String Text2;
}
