/*
 * Holds one int code, with PAY_SUCCESS and UPDATE_USER_INFO as named values, though any int is
 * accepted.
 */
package com.dorvevo.module_translate_tools.mvvm.data;

public class OtherCodeData {
  public static final int PAY_SUCCESS = 2 ;
  public static final int UPDATE_USER_INFO = 3 ;
    private int code;
    public OtherCodeData(int code) {
        this.code = code;
    }
    public  int getCode() {
        return code;
    }
    /**
     * Despite its name, status is written to code.
     */
    public  void setCode(int status) {
        this.code = status;
    }
}
