package com.cybozu.garoon.mobile.core.designsystem;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int account_circle_40px_dark = 2131165305;

    public static int account_circle_40px_light = 2131165306;

    public static int account_circle_fill_40px_dark = 2131165307;

    public static int account_circle_fill_40px_light = 2131165308;

    public static int account_circle_full_fill_custom_40px_dark = 2131165309;

    public static int account_circle_full_fill_custom_40px_light = 2131165310;

    public static int account_circle_full_fill_custom_organization_dark_32px = 2131165312;

    public static int account_circle_full_fill_custom_organization_light_32px = 2131165313;

    public static int account_circle_full_fill_custom_role_dark_32px = 2131165314;

    public static int account_circle_full_fill_custom_role_light_32px = 2131165315;

    public static int account_tree_20px = 2131165316;

    public static int account_tree_40px = 2131165317;

    public static int add_24px = 2131165318;

    public static int add_circle_24px = 2131165319;

    public static int add_comment_20px = 2131165320;

    public static int add_comment_24px = 2131165321;

    public static int alternate_email_24px = 2131165322;

    public static int app_address_32px = 2131165323;

    public static int app_bulletin_32px = 2131165324;

    public static int app_bulletin_color_24px = 2131165326;

    public static int app_favorite_32px = 2131165327;

    public static int app_file_24px = 2131165328;

    public static int app_file_32px = 2131165329;

    public static int app_link_32px = 2131165330;

    public static int app_mail_24px = 2131165331;

    public static int app_mail_32px = 2131165332;

    public static int app_memo_32px = 2131165334;

    public static int app_message_24px = 2131165335;

    public static int app_message_32px = 2131165336;

    public static int app_pcview_32px = 2131165339;

    public static int app_report_24px = 2131165340;

    public static int app_report_32px = 2131165341;

    public static int app_schedule_20px = 2131165342;

    public static int app_schedule_24px = 2131165343;

    public static int app_schedule_32px = 2131165344;

    public static int app_schedule_facility_approval_24px = 2131165346;

    public static int app_space_24px = 2131165347;

    public static int app_space_32px = 2131165348;

    public static int app_space_discussion_24px = 2131165349;

    public static int app_space_todo_24px = 2131165350;

    public static int app_tel_24px = 2131165351;

    public static int app_tel_32px = 2131165352;

    public static int app_timecard_32px = 2131165353;

    public static int app_todo_32px = 2131165354;

    public static int app_workflow_24px = 2131165355;

    public static int app_workflow_32px = 2131165356;

    public static int arrow_back_24px = 2131165358;

    public static int arrow_downward_24px = 2131165360;

    public static int arrow_drop_down_24px = 2131165361;

    public static int arrow_drop_down_40px = 2131165362;

    public static int arrow_forward_24px = 2131165363;

    public static int arrow_range_20px = 2131165364;

    public static int arrow_range_24px = 2131165365;

    public static int arrow_right_40px = 2131165367;

    public static int arrow_upward_24px = 2131165368;

    public static int attach_file_20px = 2131165369;

    public static int attach_file_24px = 2131165370;

    public static int block_20px = 2131165373;

    public static int block_20px_dark = 2131165374;

    public static int block_20px_light = 2131165375;

    public static int block_40px_dark = 2131165376;

    public static int block_40px_light = 2131165377;

    public static int calendar_today_20px = 2131165390;

    public static int campaign_24px = 2131165395;

    public static int cancel_20px = 2131165396;

    public static int cancel_24px = 2131165397;

    public static int chair_alt_20px = 2131165398;

    public static int chair_alt_24px = 2131165399;

    public static int chair_alt_40px_dark = 2131165400;

    public static int chair_alt_40px_light = 2131165401;

    public static int check_16px = 2131165402;

    public static int chevron_left_40px = 2131165405;

    public static int chevron_right_24px = 2131165406;

    public static int chevron_right_40px = 2131165407;

    public static int close_24px = 2131165408;

    public static int construction_24px = 2131165430;

    public static int dashboard_customize_24px_dark = 2131165432;

    public static int dashboard_customize_24px_light = 2131165433;

    public static int delete_24px = 2131165434;

    public static int drag_handle_24px = 2131165443;

    public static int error_20px = 2131165444;

    public static int error_40px = 2131165445;

    public static int garoon_logo = 2131165452;

    public static int group_20px = 2131165484;

    public static int group_24px = 2131165485;

    public static int group_40px = 2131165486;

    public static int group_schedule_select_40px = 2131165487;

    public static int help_24px = 2131165488;

    public static int help_center_fill_20px = 2131165489;

    public static int home_24px = 2131165490;

    public static int home_fill_24px = 2131165491;

    public static int info_20px = 2131165516;

    public static int info_48px = 2131165517;

    public static int link_24px = 2131165519;

    public static int lock_24px = 2131165520;

    public static int lock_fill_20px = 2131165522;

    public static int more_vert_20px = 2131165604;

    public static int more_vert_24px = 2131165605;

    public static int notifications_24px = 2131165659;

    public static int notifications_fill_24px = 2131165660;

    public static int notifications_unread_24px = 2131165661;

    public static int palette_20px = 2131165669;

    public static int person_20px = 2131165670;

    public static int person_min = 2131165673;

    public static int play_circle_20px = 2131165674;

    public static int reload_24px = 2131165678;

    public static int repeat_20px = 2131165680;

    public static int repeat_24px = 2131165681;

    public static int reply_24px = 2131165682;

    public static int reply_all_24px = 2131165683;

    public static int schedule_24px = 2131165684;

    public static int search_24px = 2131165686;

    public static int send_24px = 2131165687;

    public static int send_fill_24px = 2131165688;

    public static int sentiment_satisfied_20px = 2131165689;

    public static int sentiment_satisfied_fill_20px = 2131165690;

    public static int settings_24px = 2131165691;

    public static int settings_fill_24px = 2131165692;

    public static int update_20px = 2131165702;

    public static int update_min = 2131165703;

    public static int user_facility_24px = 2131165704;

    public static int warning_20px_dark = 2131165707;

    public static int warning_20px_light = 2131165708;

    public static int warning_24px = 2131165709;

    public static int warning_40px_dark = 2131165711;

    public static int warning_40px_light = 2131165712;

    public static int warning_fill_20px = 2131165713;

    public static int web_asset_20px = 2131165714;

    public static int widgets_24px = 2131165716;

    private drawable() {
    }
  }
}
