/*
 * Holds an id and three texts. toString shows Text1 when IsFirstField is true and Text2 otherwise,
 * and can return null because neither text is initialised.
 */
package com.velberio.minishop.domain.dbobjects;

public class GeneralObject3Fields {
    public long Id;
    public String Text1;
    public String Text2;
    public String Text3;
    public boolean IsFirstField = true;

    @Override
    public String toString() {
        String result = "";

        if (IsFirstField == true) {
            result = Text1;
        } else {
            result = Text2;
        }


        return result;
    }
}
