/*
 * Declares ThemeAdapter as a class with no fields or methods.
 */
package com.drabetro.dietkundli.Adapter;

public class ThemeAdapter {
}
