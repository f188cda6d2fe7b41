/*
 * Callback delivering an ArrayList of results with an unrestricted element type.
 */
package com.drabetro.dietkundli.Interface;

import java.util.ArrayList;

public interface GetResultObject {
    public void getResult(ArrayList<?> objectList);
}
