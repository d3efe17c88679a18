package com.solvefen.android.util;

/**
 * Declared by Update for its system UI; nothing is called on it.
 */
public class SystemUiHider
{
}
