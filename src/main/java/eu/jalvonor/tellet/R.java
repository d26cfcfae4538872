package eu.jalvonor.tellet;

public final class R {
    public static final class array {
        public static final int attribute_array=0x7f0a0002;
        public static final int country_array=0x7f0a0000;
        public static final int language_array=0x7f0a0001;
    }
    public static final class attr {
        /**  Size of ad view. */
        public static final int adSize=0x7f010000;
        /** Comma-separated list of supported ad sizes. */
        public static final int adSizes=0x7f010001;
        /** Your AdMob ad unit id. */
        public static final int adUnitId=0x7f010002;
        /** Sets the camera bearing (used with camera target) for the map. */
        public static final int cameraBearing=0x7f010004;
        /** Latitude for the camera target. */
        public static final int cameraTargetLat=0x7f010005;
        /** Longitude for the camera target. */
        public static final int cameraTargetLng=0x7f010006;
        /** Sets the camera tilt for the map. */
        public static final int cameraTilt=0x7f010007;
        /** Sets the camera zoom for the map. */
        public static final int cameraZoom=0x7f010008;
        /** Property that defines if the Facebook LoginButton component should show a confirmaion upon logout. */
        public static final int confirm_logout=0x7f01001d;
        /** Sets which extra fields to request for the user. */
        public static final int extra_fields=0x7f010012;
        /** Property that defines if the Facebook LoginButton component should fetch user info upon a viable session. */
        public static final int fetch_user_info=0x7f01001e;
        /** Sets the map type to be displayed. */
        public static final int mapType=0x7f010003;
        /** Property that defines the text displayed by the Facebook LoginButton component when no user is logged in. */
        public static final int login_text=0x7f01001f;
        /** Property that defines the text displayed by the Facebook LoginButton component when a user is logged in. */
        public static final int logout_text=0x7f010020;
        /** Text to display on a button for confirming that the user is done making selections. */
        public static final int done_button_text=0x7f010015;
        /** Background of the titlebar. */
        public static final int title_bar_background=0x7f010016;
        /** Background of the "Done" button. */
        public static final int done_button_background=0x7f010017;
        /** Indicates if multi-Select mode is enabled. */
        public static final int multi_select=0x7f010018;
        /** Sets the search radius in meters relative to the given Location. */
        public static final int radius_in_meters=0x7f010019;
        /** Sets the desired number of search results. */
        public static final int results_limit=0x7f01001a;
        /** Initial search term to use to query for places nearby. */
        public static final int search_text=0x7f01001b;
        /** Determines whether the search box bar should be displayed in the picker. */
        public static final int show_search_box=0x7f01001c;
        /** Determines whether pictures will be displayed. */
        public static final int show_pictures=0x7f010011;
        /** Determines whether the titlebar should be visible. */
        public static final int show_title_bar=0x7f010013;
        /** Heading/title text to display. */
        public static final int title_text=0x7f010014;
        /** Sets the compass enabled or disabled. */
        public static final int uiCompass=0x7f010009;
        /** Sets the rotate gestures enabled or disabled. */
        public static final int uiRotateGestures=0x7f01000a;
        /** Sets the scroll gestures enabled or disabled. */
        public static final int uiScrollGestures=0x7f01000b;
        /** Sets the tilt gestures enabled or disabled. */
        public static final int uiTiltGestures=0x7f01000c;
        /** Sets the zoom controls enabled or disabled. */
        public static final int uiZoomControls=0x7f01000d;
        /** Sets the zoom gestures enabled or disabled. */
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
        /** Width/height preset to use. */
        public static final int preset_size=0x7f010021;
        /** Adds a mask to the picture. */
        public static final int is_cropped=0x7f010022;
    }
    public static final class color {
        public static final int card_shadow=0x7f040013;
        public static final int card_white=0x7f040012;
        public static final int com_facebook_blue=0x7f04000c;
        /** Text color for a com.facebook.widget.LoginButton. */
        public static final int com_facebook_loginview_text_color=0x7f040010;
        public static final int second_grey=0x7f040011;
        /** Default background color for search box bar. */
        public static final int com_facebook_picker_search_bar_background=0x7f04000a;
        /** Default text color for search box bar. */
        public static final int com_facebook_picker_search_bar_text=0x7f04000b;
        /** Text color for the profile name. */
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f04000d;
        /** Shadow color for the profile's text. */
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f04000e;
        /** Text color for when the user is not logged in. */
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f04000f;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f04001d;
        public static final int common_signin_btn_text_light=0x7f04001e;
        public static final int green=0x7f04001b;
        public static final int keep_greenblue=0x7f040015;
        public static final int keep_orange=0x7f040014;
        public static final int orange=0x7f040018;
        public static final int red=0x7f040019;
        public static final int tellet_blue=0x7f04001c;
        public static final int text=0x7f04001a;
        public static final int text_black=0x7f040016;
        public static final int yellow=0x7f040017;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08000d;
        public static final int activity_vertical_margin=0x7f08000e;
        public static final int com_facebook_loginview_compound_drawable_padding=0x7f080008;
        public static final int com_facebook_loginview_padding_bottom=0x7f080007;
        public static final int com_facebook_loginview_padding_left=0x7f080004;
        public static final int com_facebook_loginview_padding_right=0x7f080005;
        public static final int com_facebook_loginview_padding_top=0x7f080006;
        /**  Sizes 
 */
        public static final int com_facebook_loginview_text_size=0x7f080009;
        /** Width and height of images in picker views. */
        public static final int com_facebook_picker_place_image_size=0x7f080000;
        /** Thickness of divider in picker view. */
        public static final int com_facebook_picker_divider_width=0x7f080001;
        /** Width of the profile picture for the user's profile. */
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f080002;
        /** Height of the profile picture for the user's profile. */
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f080003;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f08000a;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f08000b;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f08000c;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btn_default_disabled_focused_holo_light=0x7f020001;
        public static final int btn_default_disabled_holo_light=0x7f020002;
        public static final int btn_default_focused_holo_light=0x7f020003;
        public static final int btn_default_holo_light=0x7f020004;
        public static final int btn_default_normal_holo_light=0x7f020005;
        public static final int btn_default_pressed_holo_light=0x7f020006;
        public static final int card_background=0x7f020007;
        public static final int card_backgroundyellow=0x7f020008;
        public static final int com_facebook_button_blue=0x7f020009;
        public static final int com_facebook_button_blue_focused=0x7f02000a;
        public static final int com_facebook_button_blue_normal=0x7f02000b;
        public static final int com_facebook_button_blue_pressed=0x7f02000c;
        public static final int com_facebook_button_check=0x7f02000d;
        public static final int com_facebook_button_check_off=0x7f02000e;
        public static final int com_facebook_button_check_on=0x7f02000f;
        public static final int com_facebook_button_grey_focused=0x7f020010;
        public static final int com_facebook_button_grey_normal=0x7f020011;
        public static final int com_facebook_button_grey_pressed=0x7f020012;
        public static final int com_facebook_close=0x7f020013;
        public static final int com_facebook_inverse_icon=0x7f020014;
        public static final int com_facebook_list_divider=0x7f020015;
        public static final int com_facebook_list_section_header_background=0x7f020016;
        public static final int com_facebook_loginbutton_silver=0x7f020017;
        public static final int com_facebook_logo=0x7f020018;
        public static final int com_facebook_picker_default_separator_color=0x7f02005e;
        public static final int com_facebook_picker_item_background=0x7f020019;
        public static final int com_facebook_picker_list_focused=0x7f02001a;
        public static final int com_facebook_picker_list_longpressed=0x7f02001b;
        public static final int com_facebook_picker_list_pressed=0x7f02001c;
        public static final int com_facebook_picker_list_selector=0x7f02001d;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f02001e;
        public static final int com_facebook_picker_list_selector_disabled=0x7f02001f;
        public static final int com_facebook_picker_magnifier=0x7f020020;
        public static final int com_facebook_picker_top_button=0x7f020021;
        public static final int com_facebook_place_default_icon=0x7f020022;
        public static final int com_facebook_profile_default_icon=0x7f020023;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020024;
        public static final int com_facebook_profile_picture_blank_square=0x7f020025;
        public static final int com_facebook_top_background=0x7f020026;
        public static final int com_facebook_top_button=0x7f020027;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020028;
        public static final int common_signin_btn_icon_dark=0x7f020029;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02002a;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02002b;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02002c;
        public static final int common_signin_btn_icon_disabled_light=0x7f02002d;
        public static final int common_signin_btn_icon_focus_dark=0x7f02002e;
        public static final int common_signin_btn_icon_focus_light=0x7f02002f;
        public static final int common_signin_btn_icon_light=0x7f020030;
        public static final int common_signin_btn_icon_normal_dark=0x7f020031;
        public static final int common_signin_btn_icon_normal_light=0x7f020032;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020033;
        public static final int common_signin_btn_icon_pressed_light=0x7f020034;
        public static final int common_signin_btn_text_dark=0x7f020035;
        public static final int common_signin_btn_text_disabled_dark=0x7f020036;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020037;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020038;
        public static final int common_signin_btn_text_disabled_light=0x7f020039;
        public static final int common_signin_btn_text_focus_dark=0x7f02003a;
        public static final int common_signin_btn_text_focus_light=0x7f02003b;
        public static final int common_signin_btn_text_light=0x7f02003c;
        public static final int common_signin_btn_text_normal_dark=0x7f02003d;
        public static final int common_signin_btn_text_normal_light=0x7f02003e;
        public static final int common_signin_btn_text_pressed_dark=0x7f02003f;
        public static final int common_signin_btn_text_pressed_light=0x7f020040;
        public static final int facebook=0x7f020041;
        public static final int ic_action_accept=0x7f020042;
        public static final int ic_action_remove=0x7f020043;
        public static final int ic_launcher=0x7f020044;
        public static final int ic_plusone_medium_off_client=0x7f020045;
        public static final int ic_plusone_small_off_client=0x7f020046;
        public static final int ic_plusone_standard_off_client=0x7f020047;
        public static final int ic_plusone_tall_off_client=0x7f020048;
        public static final int icon_contract=0x7f020049;
        public static final int icon_done=0x7f02004a;
        public static final int icon_done_pressed=0x7f02004b;
        public static final int icon_expand=0x7f02004c;
        public static final int icon_facebook=0x7f02004d;
        public static final int img_minus=0x7f02004e;
        public static final int img_plus=0x7f02004f;
        public static final int login_logo=0x7f020050;
        public static final int logo=0x7f020051;
        public static final int main=0x7f020052;
        public static final int main1=0x7f020053;
        public static final int main2=0x7f020054;
        public static final int main3=0x7f020055;
        public static final int main4=0x7f020056;
        public static final int main_card_background=0x7f020057;
        public static final int plus=0x7f020058;
        public static final int pressed_background_actionbar=0x7f020059;
        public static final int selectable_background_actionbar=0x7f02005a;
        public static final int separatorgreen=0x7f02005b;
        public static final int study_desc_button=0x7f02005c;
        public static final int text_button=0x7f02005d;
    }
    public static final class id {
        public static final int adlayout=0x7f050016;
        public static final int alltests_list=0x7f05007f;
        public static final int attribute_fears=0x7f05004e;
        public static final int attribute_fears_expand=0x7f05004f;
        public static final int attribute_fears_name=0x7f05004d;
        public static final int attribute_fears_wrapper=0x7f05004c;
        public static final int attribute_how=0x7f05004a;
        public static final int attribute_how_expand=0x7f05004b;
        public static final int attribute_how_name=0x7f050049;
        public static final int attribute_how_to_go=0x7f05005a;
        public static final int attribute_how_to_go_expand=0x7f05005b;
        public static final int attribute_how_to_go_name=0x7f050059;
        public static final int attribute_how_to_go_wrapper=0x7f050058;
        public static final int attribute_how_wrapper=0x7f050048;
        public static final int attribute_location=0x7f050062;
        public static final int attribute_location_expand=0x7f050063;
        public static final int attribute_location_name=0x7f050061;
        public static final int attribute_location_wrapper=0x7f050060;
        public static final int attribute_preparation=0x7f050046;
        public static final int attribute_preparation_expand=0x7f050047;
        public static final int attribute_preparation_name=0x7f050045;
        public static final int attribute_preparation_wrapper=0x7f050044;
        public static final int attribute_result=0x7f050052;
        public static final int attribute_result_expand=0x7f050053;
        public static final int attribute_result_name=0x7f050051;
        public static final int attribute_result_wrapper=0x7f050050;
        public static final int attribute_risks=0x7f050056;
        public static final int attribute_risks_expand=0x7f050057;
        public static final int attribute_risks_name=0x7f050055;
        public static final int attribute_risks_wrapper=0x7f050054;
        public static final int attribute_waiting_period=0x7f05005e;
        public static final int attribute_waiting_period_expand=0x7f05005f;
        public static final int attribute_waiting_period_name=0x7f05005d;
        public static final int attribute_waiting_period_wrapper=0x7f05005c;
        public static final int attribute_why=0x7f050042;
        public static final int attribute_why_expand=0x7f050043;
        public static final int attribute_why_name=0x7f050041;
        public static final int attribute_why_wrapper=0x7f050040;
        public static final int btn_description_save=0x7f050064;
        public static final int btn_gofacebook=0x7f050013;
        public static final int btn_gorecovery=0x7f050011;
        public static final int btn_goregister=0x7f05000e;
        public static final int btn_login=0x7f05000d;
        public static final int btn_register=0x7f05002e;
        public static final int btn_registerBack=0x7f05002f;
        public static final int btn_studyaction=0x7f05003f;
        public static final int btn_wrapper=0x7f05000c;
        public static final int btn_wrapper1=0x7f05000f;
        public static final int chart=0x7f050007;
        public static final int com_facebook_login_activity_progress_bar=0x7f050067;
        public static final int com_facebook_picker_activity_circle=0x7f050066;
        public static final int com_facebook_picker_checkbox=0x7f050069;
        public static final int com_facebook_picker_checkbox_stub=0x7f05006d;
        public static final int com_facebook_picker_divider=0x7f050071;
        public static final int com_facebook_picker_done_button=0x7f050070;
        public static final int com_facebook_picker_image=0x7f05006a;
        public static final int com_facebook_picker_list_section_header=0x7f05006e;
        public static final int com_facebook_picker_list_view=0x7f050065;
        public static final int com_facebook_picker_profile_pic_stub=0x7f05006b;
        public static final int com_facebook_picker_row_activity_circle=0x7f050068;
        public static final int com_facebook_picker_search_text=0x7f050076;
        public static final int com_facebook_picker_title=0x7f05006c;
        public static final int com_facebook_picker_title_bar=0x7f050073;
        public static final int com_facebook_picker_title_bar_stub=0x7f050072;
        public static final int com_facebook_picker_top_bar=0x7f05006f;
        public static final int com_facebook_search_bar_view=0x7f050075;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f050079;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f050077;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f050078;
        public static final int disease_name=0x7f05007b;
        public static final int disease_remove=0x7f05007c;
        public static final int email=0x7f05000a;
        public static final int header_userinfo=0x7f050084;
        public static final int header_userinfo_separator=0x7f050085;
        public static final int hybrid=0x7f050004;
        public static final int img_main=0x7f050008;
        public static final int large=0x7f050006;
        public static final int layout_login=0x7f050032;
        public static final int layout_main=0x7f050017;
        public static final int layout_main2=0x7f050018;
        public static final int layout_mystudy=0x7f050035;
        public static final int layout_mystudy_info=0x7f050036;
        public static final int layout_study=0x7f050031;
        public static final int layout_user=0x7f050086;
        public static final int layout_userinfo=0x7f050083;
        public static final int login_wrapper=0x7f050009;
        public static final int mystudy_description=0x7f05003e;
        public static final int mystudy_description_text=0x7f05003d;
        public static final int mystudy_done_checkbox=0x7f05003b;
        public static final int mystudy_done_wrapper=0x7f05003c;
        public static final int mystudy_notification=0x7f05003a;
        public static final int mystudy_notification_wrapper=0x7f050039;
        public static final int mystudy_todo=0x7f050038;
        public static final int mystudy_todo_text=0x7f050037;
        public static final int mytest_item=0x7f05007a;
        public static final int mytest_item_checkbox=0x7f050091;
        public static final int mytest_item_desc=0x7f050090;
        public static final int mytest_item_name=0x7f05008f;
        public static final int mytest_item_screening=0x7f050092;
        public static final int mytests_list=0x7f050082;
        public static final int mytests_tabs=0x7f050015;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int password=0x7f05000b;
        public static final int picker_subtitle=0x7f050074;
        public static final int progressBar1=0x7f05007d;
        public static final int progressLogin=0x7f050012;
        public static final int progressText1=0x7f050080;
        public static final int recovery=0x7f050010;
        public static final int register_birthdate=0x7f05002a;
        public static final int register_birthdate_text=0x7f050029;
        public static final int register_birthdate_wrapper=0x7f050028;
        public static final int register_country=0x7f05002d;
        public static final int register_country_text=0x7f05002c;
        public static final int register_country_wrapper=0x7f05002b;
        public static final int register_email=0x7f05001b;
        public static final int register_email_text=0x7f05001a;
        public static final int register_email_wrapper=0x7f050019;
        public static final int register_gender=0x7f050027;
        public static final int register_gender_text=0x7f050026;
        public static final int register_gender_wrapper=0x7f050025;
        public static final int register_name=0x7f050024;
        public static final int register_name_text=0x7f050023;
        public static final int register_name_wrapper=0x7f050022;
        public static final int register_password=0x7f05001e;
        public static final int register_passwordrepeat=0x7f050021;
        public static final int register_pw_wrapper=0x7f05001c;
        public static final int register_pwrepeat_wrapper=0x7f05001f;
        public static final int register_username_text=0x7f05001d;
        public static final int regsiter_username_text=0x7f050020;
        public static final int satellite=0x7f050002;
        public static final int small=0x7f050005;
        public static final int studyScroll=0x7f050030;
        public static final int study_name=0x7f050033;
        public static final int study_why=0x7f050034;
        public static final int terrain=0x7f050003;
        public static final int testspager=0x7f050014;
        public static final int textview_info=0x7f05007e;
        public static final int textview_logout=0x7f05008e;
        public static final int textview_mytests_empty=0x7f050081;
        public static final int user_birthday=0x7f050089;
        public static final int user_country=0x7f05008b;
        public static final int user_email=0x7f05008a;
        public static final int user_facebook=0x7f05008c;
        public static final int user_gender=0x7f050088;
        public static final int user_name=0x7f050087;
        public static final int view_line2=0x7f05008d;
        public static final int layout_diseases=0x7f050093;
        public static final int textview_disease_add=0x7f050094;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_graph=0x7f030000;
        public static final int activity_login=0x7f030001;
        public static final int activity_mytests=0x7f030002;
        public static final int activity_register=0x7f030003;
        public static final int activity_study=0x7f030004;
        public static final int com_facebook_friendpickerfragment=0x7f030005;
        public static final int com_facebook_login_activity_layout=0x7f030006;
        public static final int com_facebook_picker_activity_circle_row=0x7f030007;
        public static final int com_facebook_picker_checkbox=0x7f030008;
        public static final int com_facebook_picker_image=0x7f030009;
        public static final int com_facebook_picker_list_row=0x7f03000a;
        public static final int com_facebook_picker_list_section_header=0x7f03000b;
        public static final int com_facebook_picker_search_box=0x7f03000c;
        public static final int com_facebook_picker_title_bar=0x7f03000d;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000e;
        public static final int com_facebook_placepickerfragment=0x7f03000f;
        public static final int com_facebook_placepickerfragment_list_row=0x7f030010;
        public static final int com_facebook_search_bar_layout=0x7f030011;
        public static final int com_facebook_usersettingsfragment=0x7f030012;
        public static final int disease_item=0x7f030013;
        public static final int fragment_alltests=0x7f030014;
        public static final int fragment_mytests=0x7f030015;
        public static final int fragment_user=0x7f030016;
        public static final int mytest_list_item=0x7f030017;
    }
    public static final class string {
        public static final int action_settings=0x7f060034;
        public static final int add_description=0x7f060082;
        public static final int add_diseases=0x7f06007a;
        public static final int add_new_visit=0x7f060073;
        public static final int add_reminder=0x7f06007f;
        public static final int add_to_my_studies=0x7f060067;
        public static final int all_tests_are_added=0x7f060086;
        public static final int app_id=0x7f060088;
        public static final int app_name=0x7f060033;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int back=0x7f060060;
        public static final int birthday=0x7f06005c;
        public static final int birthday_missing=0x7f06008a;
        public static final int birthday_wrong=0x7f060089;
        public static final int calculating_data=0x7f060083;
        public static final int cancelled=0x7f06004b;
        public static final int choose_birthday=0x7f06005d;
        public static final int choose_date=0x7f06005b;
        public static final int choose_gender=0x7f06005a;
        public static final int com_facebook_choose_friends=0x7f060029;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f06001a;
        public static final int com_facebook_internet_permission_error_message=0x7f06002d;
        public static final int com_facebook_internet_permission_error_title=0x7f06002c;
        public static final int com_facebook_loading=0x7f06002b;
        public static final int com_facebook_loginview_cancel_action=0x7f060020;
        public static final int com_facebook_loginview_log_in_button=0x7f06001c;
        public static final int com_facebook_loginview_log_out_action=0x7f06001f;
        public static final int com_facebook_loginview_log_out_button=0x7f06001b;
        public static final int com_facebook_loginview_logged_in_as=0x7f06001d;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f06001e;
        public static final int com_facebook_logo_content_description=0x7f060021;
        public static final int com_facebook_nearby=0x7f06002a;
        public static final int com_facebook_picker_done_button_text=0x7f060028;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f060026;
        public static final int com_facebook_placepicker_subtitle_format=0x7f060025;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f060027;
        public static final int com_facebook_requesterror_password_changed=0x7f060030;
        public static final int com_facebook_requesterror_permissions=0x7f060032;
        public static final int com_facebook_requesterror_reconnect=0x7f060031;
        public static final int com_facebook_requesterror_relogin=0x7f06002f;
        public static final int com_facebook_requesterror_web_login=0x7f06002e;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f060022;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f060023;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f060024;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int confirm_remove_my_studies=0x7f060081;
        public static final int connect=0x7f06003e;
        public static final int connected=0x7f06003d;
        public static final int country=0x7f06005e;
        public static final int country_missing=0x7f06008e;
        public static final int description_hint=0x7f060065;
        public static final int done_date=0x7f060048;
        public static final int email=0x7f060053;
        public static final int email_field_empty=0x7f060036;
        public static final int email_wrong=0x7f060037;
        public static final int empty=0x7f060090;
        public static final int error=0x7f06004f;
        public static final int estonia=0x7f06005f;
        public static final int facebook=0x7f060074;
        public static final int facebook_image=0x7f060076;
        public static final int facebook_link=0x7f060077;
        public static final int facebook_text=0x7f060078;
        public static final int facebook_title=0x7f060075;
        public static final int forget_password=0x7f060055;
        public static final int gender=0x7f060059;
        public static final int gender_missing=0x7f06008d;
        public static final int length=0x7f060035;
        public static final int loading_study=0x7f060061;
        public static final int logging_in=0x7f060039;
        public static final int logging_succesful=0x7f06003c;
        public static final int man=0x7f06007c;
        public static final int me=0x7f060040;
        public static final int my_diseases=0x7f060079;
        public static final int my_studies=0x7f060046;
        public static final int name=0x7f060058;
        public static final int name_missing=0x7f06008b;
        public static final int no=0x7f060042;
        public static final int no_connection=0x7f060045;
        public static final int no_studies=0x7f06003f;
        public static final int notification_on_first_login=0x7f060087;
        public static final int ok=0x7f060071;
        public static final int password=0x7f060051;
        public static final int password_does_not_match=0x7f06008c;
        public static final int password_field_empty=0x7f060038;
        public static final int permission_not_granted=0x7f06004c;
        public static final int price=0x7f060062;
        public static final int processing_data=0x7f06007b;
        public static final int register=0x7f060057;
        public static final int reminder=0x7f06003a;
        public static final int remove_my_studies=0x7f060080;
        public static final int repeat_password=0x7f060052;
        public static final int result=0x7f060066;
        public static final int save_changes=0x7f06007e;
        public static final int screening_birthyear=0x7f060084;
        public static final int send=0x7f06003b;
        public static final int sign_in=0x7f060056;
        public static final int sign_out=0x7f060063;
        public static final int sign_up=0x7f060054;
        public static final int status_update=0x7f060050;
        public static final int studies=0x7f060047;
        public static final int study_dangers=0x7f06006d;
        public static final int study_done=0x7f060049;
        public static final int study_fears=0x7f06006b;
        public static final int study_how=0x7f06006a;
        public static final int study_preparation=0x7f060069;
        public static final int study_registration=0x7f06006e;
        public static final int study_results=0x7f06006c;
        public static final int study_waiting_period=0x7f06006f;
        public static final int study_where=0x7f060070;
        public static final int study_why=0x7f060068;
        public static final int successfully_posted_post=0x7f06004e;
        public static final int success=0x7f06004d;
        public static final int todo_date=0x7f06004a;
        public static final int user_created=0x7f060044;
        public static final int yes=0x7f060041;
        public static final int updated=0x7f060043;
        public static final int user_info=0x7f060072;
        public static final int waiting_period=0x7f060064;
        public static final int woman=0x7f06007d;
        public static final int tellet_grew=0x7f060085;
        public static final int title_activity_graph=0x7f06008f;
    }
    public static final class style {
        /**  Base application theme, dependent on API level. */
        public static final int AppBaseTheme=0x7f090002;
        /** Application theme. */
        public static final int AppTheme=0x7f090003;
        public static final int ButtonAppTheme=0x7f090004;
        public static final int ImageButtonAppTheme=0x7f090005;
        public static final int com_facebook_loginview_default_style=0x7f090000;
        public static final int com_facebook_loginview_silver_style=0x7f090001;
    }
    public static final class styleable {
        /**  Attributes for ad views. 
 */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        /**  Attributes for map views. 
         */
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        /**  Attributes used to style a com.facebook.widget.FriendPickerFragment. 
 */
        public static final int[] com_facebook_friend_picker_fragment={
            0x7f010018
        };
        public static final int com_facebook_friend_picker_fragment_multi_select=0;
        /**  Attributes used to style a com.facebook.widget.LoginButton. 
 */
        public static final int[] com_facebook_login_view={
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
        };
        public static final int com_facebook_login_view_confirm_logout=0;
        public static final int com_facebook_login_view_fetch_user_info=1;
        public static final int com_facebook_login_view_login_text=2;
        public static final int com_facebook_login_view_logout_text=3;
        /**  Attributes used to style a com.facebook.widget.PickerFragment. 
 */
        public static final int[] com_facebook_picker_fragment={
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017
        };
        public static final int com_facebook_picker_fragment_done_button_background=6;
        public static final int com_facebook_picker_fragment_done_button_text=4;
        public static final int com_facebook_picker_fragment_extra_fields=1;
        public static final int com_facebook_picker_fragment_show_pictures=0;
        public static final int com_facebook_picker_fragment_show_title_bar=2;
        public static final int com_facebook_picker_fragment_title_bar_background=5;
        public static final int com_facebook_picker_fragment_title_text=3;
        /**  Attributes used to style a com.facebook.widget.PlacePickerFragment. 
 */
        public static final int[] com_facebook_place_picker_fragment={
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
        public static final int com_facebook_place_picker_fragment_results_limit=1;
        public static final int com_facebook_place_picker_fragment_search_text=2;
        public static final int com_facebook_place_picker_fragment_show_search_box=3;
        /**  Attributes used to style a com.facebook.widget.ProfilePictureView. 
 */
        public static final int[] com_facebook_profile_picture_view={
            0x7f010021, 0x7f010022
        };
        public static final int com_facebook_profile_picture_view_is_cropped=1;
        public static final int com_facebook_profile_picture_view_preset_size=0;
    }
}
