package com.example.module_hzd_host;

public final class R {
  private R() {}

  public static final class drawable {
    public static int button_background = 2131165367;

    public static int shape_style1 = 2131165700;

    private drawable() {}
  }

  public static final class id {
    public static int btnLoad = 2131230850;

    public static int btnToImage = 2131230852;

    public static int btnToPdf = 2131230853;

    public static int btnToText = 2131230854;

    public static int btn_structure = 2131230857;

    public static int edit = 2131230980;

    public static int etContent = 2131230992;

    public static int etResult = 2131230993;

    public static int etUrl = 2131230995;

    public static int et_radical = 2131230996;

    public static int et_search = 2131230997;

    public static int et_strokes = 2131230998;

    public static int flowTag = 2131231023;

    public static int image = 2131231057;

    public static int informationFlowContainer = 2131231067;

    public static int ivBack = 2131231080;

    public static int ivBg = 2131231081;

    public static int ivBg2 = 2131231082;

    public static int ivPic = 2131231113;

    public static int ivSelect = 2131231127;

    public static int ivTab1 = 2131231131;

    public static int ivTab2 = 2131231132;

    public static int ivTab3 = 2131231133;

    public static int ivTab4 = 2131231134;

    public static int ivTab5 = 2131231135;

    public static int ivTab6 = 2131231136;

    public static int ivTab7 = 2131231137;

    public static int ivTopBg = 2131231139;

    public static int ivXian = 2131231142;

    public static int progressBar = 2131231374;

    public static int rvList = 2131231447;

    public static int rvList2 = 2131231448;

    public static int rv_results = 2131231450;

    public static int rv_structure_chars = 2131231451;

    public static int rv_structures = 2131231452;

    public static int text_button = 2131231572;

    public static int text_save = 2131231576;

    public static int title = 2131231585;

    public static int tvDaoRu = 2131231653;

    public static int tvMore = 2131231665;

    public static int tvMore2 = 2131231666;

    public static int tvNum = 2131231669;

    public static int tvTab1 = 2131231689;

    public static int tvTab2 = 2131231690;

    public static int tvTab3 = 2131231691;

    public static int tvTab4 = 2131231692;

    public static int tvTag = 2131231693;

    public static int tvTitle = 2131231696;

    public static int tvTitle2 = 2131231697;

    public static int tvTitle3 = 2131231698;

    public static int tvTitle4 = 2131231699;

    public static int tv_definition = 2131231722;

    public static int tv_hanzi = 2131231730;

    public static int tv_hanzi_grid = 2131231731;

    public static int tv_meaning = 2131231732;

    public static int tv_no_result = 2131231736;

    public static int tv_pinyin = 2131231741;

    public static int tv_radicals = 2131231743;

    public static int tv_result_info = 2131231745;

    public static int tv_strokes = 2131231747;

    public static int tv_structure_char_no_result = 2131231748;

    public static int web = 2131231793;

    public static int webView = 2131231794;

    public static int xbanner = 2131231805;

    private id() {}
  }

  public static final class layout {
    public static int activity_file_conversion = 2131427357;

    public static int activity_img_text = 2131427359;

    public static int activity_more_video = 2131427361;

    public static int activity_pinyin_search = 2131427365;

    public static int activity_radical_search = 2131427367;

    public static int activity_stroke_search = 2131427368;

    public static int activity_structure_to_char = 2131427369;

    public static int activity_web = 2131427373;

    public static int activity_web_converter = 2131427374;

    public static int fragment_literacy_course = 2131427423;

    public static int fragment_literacy_home = 2131427424;

    public static int fragment_literacy_toolpage = 2131427425;

    public static int fragment_week_toolpage = 2131427433;

    public static int item_hanzi = 2131427440;

    public static int item_hanzi_bushou = 2131427441;

    public static int item_hanzi_grid = 2131427442;

    public static int item_literacy_style1 = 2131427443;

    public static int item_literacy_style2 = 2131427444;

    public static int item_structure_button = 2131427447;

    private layout() {}
  }

  public static final class mipmap {
    public static int a_gj_1 = 2131623936;

    public static int a_gj_10 = 2131623937;

    public static int a_gj_11 = 2131623938;

    public static int a_gj_12 = 2131623939;

    public static int a_gj_2 = 2131623940;

    public static int a_gj_3 = 2131623941;

    public static int a_gj_4 = 2131623942;

    public static int a_gj_5 = 2131623943;

    public static int a_gj_6 = 2131623944;

    public static int a_gj_7 = 2131623945;

    public static int a_gj_8 = 2131623946;

    public static int a_gj_9 = 2131623947;

    public static int a_jc_1 = 2131623948;

    public static int a_jc_2 = 2131623949;

    public static int a_jc_3 = 2131623950;

    public static int a_jc_4 = 2131623951;

    public static int a_jc_5 = 2131623952;

    public static int a_jc_7 = 2131623953;

    public static int a_jc_8 = 2131623954;

    public static int a_jc_9 = 2131623955;

    public static int a_sy_1 = 2131623956;

    public static int a_sy_10 = 2131623957;

    public static int a_sy_11 = 2131623958;

    public static int a_sy_12 = 2131623959;

    public static int a_sy_14 = 2131623960;

    public static int a_sy_15 = 2131623961;

    public static int a_sy_2 = 2131623962;

    public static int a_sy_3 = 2131623963;

    public static int a_sy_5 = 2131623964;

    public static int a_sy_6 = 2131623965;

    public static int a_sy_7 = 2131623966;

    public static int a_sy_8 = 2131623967;

    public static int a_sy_9 = 2131623968;

    public static int b_gj_1 = 2131623972;

    public static int b_gj_10 = 2131623973;

    public static int b_gj_11 = 2131623974;

    public static int b_gj_12 = 2131623975;

    public static int b_gj_2 = 2131623976;

    public static int b_gj_3 = 2131623977;

    public static int b_gj_4 = 2131623978;

    public static int b_gj_5 = 2131623979;

    public static int b_gj_6 = 2131623980;

    public static int b_gj_7 = 2131623981;

    public static int b_gj_8 = 2131623982;

    public static int b_gj_9 = 2131623983;

    public static int icon_fh_white = 2131623985;

    private mipmap() {}
  }
}
