/*
 * Holds fixed integer constants, one per name, with values 0 through 9 and no value repeated, so
 * other code can refer to each by name.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 4;

  public static final int bean = 9;

  public static final int click = 8;

  public static final int integral = 6;

  public static final int isEdit = 7;

  public static final int item = 2;

  public static final int s = 3;

  public static final int viewmdel = 1;

  public static final int viewmodel = 5;
}
