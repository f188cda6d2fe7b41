/*
 * Three constants naming which side's buttons are visible, or none.
 */
package com.drabetro.dietkundli.UI;

public enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
