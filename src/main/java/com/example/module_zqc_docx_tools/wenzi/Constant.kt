/*
 * Holds a reassignable API key and two fixed app package names.
 */
package com.example.module_zqc_docx_tools.wenzi

var Tian_Api_Key = ""

const val PKG_NAME_WECHAT = "com.tencent.mm"
const val PKG_NAME_QQ = "com.tencent.mobileqq"
