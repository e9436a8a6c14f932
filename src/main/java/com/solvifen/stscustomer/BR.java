/*
 * Declares data-binding field ids; only _all, with value 0, is defined.
 */
package com.solvifen.stscustomer;

public class BR {
  public static final int _all = 0;
}
