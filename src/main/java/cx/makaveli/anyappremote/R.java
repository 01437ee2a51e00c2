package cx.makaveli.anyappremote;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_about=0x7f020000;
        public static final int btn_no_thanks=0x7f020001;
        public static final int btn_no_thanks_default=0x7f020002;
        public static final int btn_no_thanks_selected=0x7f020003;
        public static final int btn_rate=0x7f020004;
        public static final int btn_rate_default=0x7f020005;
        public static final int btn_rate_selected=0x7f020006;
        public static final int et_background=0x7f020007;
        public static final int five_stars_rate=0x7f020008;
        public static final int howto_header=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int icon_delicious_share=0x7f02000b;
        public static final int icon_digg_share=0x7f02000c;
        public static final int icon_facebook_share=0x7f02000d;
        public static final int icon_info=0x7f02000e;
        public static final int icon_stumble_share=0x7f02000f;
        public static final int icon_twitter_share=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int main_menu_text=0x7f020012;
        public static final int modes_header=0x7f020013;
        public static final int robot_dialog_icon=0x7f020014;
        public static final int wallpaper=0x7f020015;
    }
    public static final class id {
        public static final int btn_about=0x7f050010;
        public static final int btn_howto=0x7f050011;
        public static final int et_server_ip_address=0x7f050019;
        public static final int et_server_port=0x7f05001b;
        public static final int img_how_to_header=0x7f05000c;
        public static final int img_logo=0x7f050000;
        public static final int img_share_delicious=0x7f050008;
        public static final int img_share_digg=0x7f050009;
        public static final int img_share_favebook=0x7f050005;
        public static final int img_share_stumble=0x7f050007;
        public static final int img_share_twitter=0x7f050006;
        public static final int layout_buttons=0x7f050012;
        public static final int layout_header=0x7f05000f;
        public static final int lv_mode_buttons=0x7f05000b;
        public static final int lv_modes=0x7f050016;
        public static final int tv_app_developer=0x7f050003;
        public static final int tv_app_name=0x7f050001;
        public static final int tv_app_version=0x7f050002;
        public static final int tv_back=0x7f05001d;
        public static final int tv_button_hotkey=0x7f05001f;
        public static final int tv_button_text=0x7f05001e;
        public static final int tv_connect=0x7f050013;
        public static final int tv_how_to_information=0x7f05000d;
        public static final int tv_mode=0x7f050014;
        public static final int tv_mode_description=0x7f050021;
        public static final int tv_mode_language=0x7f050020;
        public static final int tv_mode_name=0x7f05000a;
        public static final int tv_okay=0x7f05000e;
        public static final int tv_powered_by=0x7f050004;
        public static final int tv_rateme_text=0x7f050017;
        public static final int tv_save=0x7f05001c;
        public static final int tv_server_ip_address=0x7f050018;
        public static final int tv_server_port=0x7f05001a;
        public static final int tv_settings=0x7f050015;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_buttons=0x7f030001;
        public static final int activity_howto=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_modes=0x7f030004;
        public static final int activity_rateme=0x7f030005;
        public static final int activity_settings=0x7f030006;
        public static final int buttons_row=0x7f030007;
        public static final int modes_row=0x7f030008;
    }
    public static final class string {
        public static final int app_developer=0x7f040002;
        public static final int app_name=0x7f040000;
        public static final int app_version=0x7f040001;
        public static final int back=0x7f040019;
        public static final int button_about=0x7f04000f;
        public static final int button_howto=0x7f040010;
        public static final int connect=0x7f040011;
        public static final int extras=0x7f040014;
        public static final int five_stars_icon=0x7f04000a;
        public static final int howto_header_image=0x7f04000c;
        public static final int howto_text=0x7f04000d;
        public static final int makaveli_logo_icon=0x7f040003;
        public static final int modes=0x7f040012;
        public static final int modes_header_image=0x7f040015;
        public static final int okay=0x7f04000e;
        public static final int powered_by_arcnerva=0x7f040004;
        public static final int rateme_text=0x7f04000b;
        public static final int save=0x7f040018;
        public static final int server_ip_address=0x7f040016;
        public static final int server_port=0x7f040017;
        public static final int settings=0x7f040013;
        public static final int share_delicious_icon=0x7f040008;
        public static final int share_digg_icon=0x7f040009;
        public static final int share_facebook_icon=0x7f040005;
        public static final int share_stumble_icon=0x7f040007;
        public static final int share_twitter_icon=0x7f040006;
    }
}
