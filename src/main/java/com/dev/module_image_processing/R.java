package com.dev.module_image_processing;

public final class R {
  private R() {}

  public static final class drawable {
    public static int module_img_process_icon_fh = 2131165511;

    public static int module_img_process_icon_sliding = 2131165512;

    private drawable() {}
  }

  public static final class mipmap {
    public static int module_img_process_img_clh_qpmw = 2131624009;

    public static int module_img_process_img_clh_sxwzcc = 2131624010;

    public static int module_img_process_img_clh_syqc = 2131624011;

    public static int module_img_process_img_clq_qpmw = 2131624012;

    public static int module_img_process_img_clq_sxwzcc = 2131624013;

    public static int module_img_process_img_clq_syqc = 2131624014;

    public static int module_img_process_img_sbjg_psjc = 2131624015;

    public static int module_img_process_img_yt_psjc = 2131624016;

    private mipmap() {}
  }

  public static final class string {
    public static int back = 2131886111;

    public static int handwritten_erase = 2131886154;

    public static int home = 2131886156;

    public static int manipulation_detection = 2131886240;

    public static int moire_remove = 2131886275;

    public static int watermark_remove = 2131886638;

    private string() {}
  }
}
