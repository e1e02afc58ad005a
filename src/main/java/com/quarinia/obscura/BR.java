package com.quarinia.obscura;

/**
 * Ids of the library layouts' binding variables. The numbers are the app BR's, so an id means the
 * same variable in both classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int paintFragment = 2;

  public static final int textDialog = 1;
}
