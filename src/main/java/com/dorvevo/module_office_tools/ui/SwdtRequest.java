package com.dorvevo.module_office_tools.ui;

/**
 * Holds the request code that the fragments pass to the editor and that the presenter matches to
 * decide when to reload.
 */
public class SwdtRequest {
    public final static int REQUEST_SWDT = 1;
}
