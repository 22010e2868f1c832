package com.tencent.trtc;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int colorAccent=0x7f070000;
        public static final int colorBlack=0x7f070001;
        public static final int colorBtn=0x7f070002;
        public static final int colorComBg=0x7f070003;
        public static final int colorGray=0x7f070004;
        public static final int colorPrimary=0x7f070005;
        public static final int colorPrimaryDark=0x7f070006;
        public static final int colorSendName=0x7f070007;
        public static final int colorSendName1=0x7f070008;
        public static final int colorSendName2=0x7f070009;
        public static final int colorSendName3=0x7f07000a;
        public static final int colorSendName4=0x7f07000b;
        public static final int colorSendName5=0x7f07000c;
        public static final int colorSendName6=0x7f07000d;
        public static final int colorSendName7=0x7f07000e;
        public static final int colorTextGray=0x7f07000f;
        public static final int colorWhite=0x7f070010;
    }
    public static final class dimen {
        public static final int icon_height=0x7f080000;
        public static final int icon_margin=0x7f080001;
        public static final int icon_text_size=0x7f080002;
        public static final int icon_width=0x7f080003;
    }
    public static final class drawable {
        public static final int ic_launcher_background=0x7f020000;
        public static final int img_chat_black=0x7f020001;
        public static final int radio_border=0x7f020002;
        public static final int underline=0x7f020003;
    }
    public static final class id {
        public static final int activation_layout=0x7f0a000b;
        public static final int av_root_view=0x7f0a000f;
        public static final int et_contact=0x7f0a0003;
        public static final int et_msg=0x7f0a0023;
        public static final int et_other=0x7f0a0008;
        public static final int et_room_name=0x7f0a0001;
        public static final int fb_audio=0x7f0a0006;
        public static final int fb_network=0x7f0a0004;
        public static final int fb_other=0x7f0a0007;
        public static final int fb_video=0x7f0a0005;
        public static final int iv_beauty=0x7f0a0019;
        public static final int iv_chat=0x7f0a0015;
        public static final int iv_feedback=0x7f0a001f;
        public static final int iv_log=0x7f0a0021;
        public static final int iv_mic=0x7f0a001b;
        public static final int iv_role=0x7f0a001d;
        public static final int iv_switch=0x7f0a0017;
        public static final int ll_beauty=0x7f0a0018;
        public static final int ll_chat=0x7f0a0014;
        public static final int ll_control=0x7f0a0013;
        public static final int ll_feedback=0x7f0a001e;
        public static final int ll_log=0x7f0a0020;
        public static final int ll_role=0x7f0a001c;
        public static final int ll_switch=0x7f0a0016;
        public static final int ll_voice=0x7f0a001a;
        public static final int lv_chat_msg=0x7f0a0022;
        public static final int lv_menu=0x7f0a0000;
        public static final int lv_room_list=0x7f0a000e;
        public static final int swipe_list=0x7f0a000d;
        public static final int tv_chat_msg=0x7f0a000c;
        public static final int tv_create=0x7f0a0002;
        public static final int tv_feedback=0x7f0a0009;
        public static final int tv_msg=0x7f0a000a;
        public static final int tv_room_id=0x7f0a0011;
        public static final int tv_room_name=0x7f0a0010;
        public static final int tv_status=0x7f0a0012;
    }
    public static final class layout {
        public static final int activity_menu=0x7f040000;
        public static final int create_activity=0x7f040001;
        public static final int feedback_activity=0x7f040002;
        public static final int item_listview=0x7f040003;
        public static final int item_menulist=0x7f040004;
        public static final int item_msg=0x7f040005;
        public static final int main_activity=0x7f040006;
        public static final int room_activity=0x7f040007;
    }
    public static final class mipmap {
        public static final int beauty=0x7f030000;
        public static final int beauty2=0x7f030001;
        public static final int camera=0x7f030002;
        public static final int camera2=0x7f030003;
        public static final int chat=0x7f030004;
        public static final int com_bg=0x7f030005;
        public static final int feedback=0x7f030006;
        public static final int ic_launcher=0x7f030007;
        public static final int log=0x7f030008;
        public static final int log2=0x7f030009;
        public static final int mic=0x7f03000a;
        public static final int mic2=0x7f03000b;
        public static final int multiroom=0x7f03000c;
        public static final int muti_room_bg=0x7f03000d;
        public static final int role=0x7f03000e;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int func_pstnassist=0x7f090001;
        public static final int func_videocall=0x7f090002;
        public static final int menu_title=0x7f090003;
        public static final int msg_title=0x7f090004;
        public static final int str_beauty=0x7f090005;
        public static final int str_chat=0x7f090006;
        public static final int str_chat_tab=0x7f090007;
        public static final int str_contact_hits=0x7f090008;
        public static final int str_contact_tips=0x7f090009;
        public static final int str_create_btn=0x7f09000a;
        public static final int str_create_room_btn=0x7f09000b;
        public static final int str_empty_roominfo=0x7f09000c;
        public static final int str_enter_tips=0x7f09000d;
        public static final int str_fb_audio=0x7f09000e;
        public static final int str_fb_network=0x7f09000f;
        public static final int str_fb_other=0x7f090010;
        public static final int str_fb_video=0x7f090011;
        public static final int str_feedback=0x7f090012;
        public static final int str_feedback_ret=0x7f090013;
        public static final int str_input_tips=0x7f090014;
        public static final int str_log=0x7f090015;
        public static final int str_login_success=0x7f090016;
        public static final int str_problem_other=0x7f090017;
        public static final int str_role=0x7f090018;
        public static final int str_room_id=0x7f090019;
        public static final int str_room_name=0x7f09001a;
        public static final int str_room_title=0x7f09001b;
        public static final int str_set_problem=0x7f09001c;
        public static final int str_set_role=0x7f09001d;
        public static final int str_switch_camera=0x7f09001e;
        public static final int str_voice=0x7f09001f;
        public static final int str_wb_tab=0x7f090020;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
        public static final int common_dlg=0x7f050001;
        public static final int full_dlg=0x7f050002;
    }
    public static final class array {
        public static final int feedback=0x7f060000;
        public static final int roleinfos=0x7f060001;
        public static final int roles=0x7f060002;
    }
}
