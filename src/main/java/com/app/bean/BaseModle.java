/*
 * Serializable base for models whose only shared field is an int primary key.
 */
package com.app.bean;

import java.io.Serializable;

public class BaseModle implements Serializable {
    private int ID; //主键ID

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

}
