/*
 * Holds the integer ids for the data-binding variables named `_all` and `viewModel`.
 */
package com.dorvevo.module_translate_tools;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
