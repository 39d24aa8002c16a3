/*
 * Declares one public static int constant, _all, with value zero.
 */
package com.ralrotro.magnifier;

public class BR {
  public static final int _all = 0;
}
