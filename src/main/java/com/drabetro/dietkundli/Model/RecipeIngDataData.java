/*
 * Pairs name and wappno strings given to the constructor; the fields stay public and non-final, so
 * remain writable.
 */
package com.drabetro.dietkundli.Model;

public class RecipeIngDataData {
    public String name;
    public String wappno;
    public RecipeIngDataData(String name, String wappno){
        this.name=name;
        this.wappno=wappno;
    }

    public String getName() {
        return name;
    }

    public String getWappno() {
        return wappno;
    }
}
