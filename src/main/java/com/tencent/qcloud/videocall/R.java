package com.tencent.qcloud.videocall;

public final class R {
    public static final class style {
        public static final int common_dlg = 2131034113;
        public static final int full_dlg = 2131034114;
        public static final int AppTheme = 2131034112;
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int str_wb_tab = 2131296288;
        public static final int str_chat_tab = 2131296263;
        public static final int str_contact_tips = 2131296265;
        public static final int str_enter_tips = 2131296269;
        public static final int str_create_btn = 2131296266;
        public static final int str_switch_camera = 2131296286;
        public static final int str_beauty = 2131296261;
        public static final int str_voice = 2131296287;
        public static final int str_create_room_btn = 2131296267;
        public static final int str_input_tips = 2131296276;
        public static final int str_log = 2131296277;
        public static final int str_role = 2131296280;
        public static final int str_feedback = 2131296274;
        public static final int str_chat = 2131296262;
        public static final int msg_title = 2131296260;
        public static final int str_room_name = 2131296282;
        public static final int str_contact_hits = 2131296264;
        public static final int str_fb_other = 2131296272;
        public static final int str_room_id = 2131296281;
        public static final int str_room_title = 2131296283;
        public static final int str_empty_roominfo = 2131296268;

        public static final int str_set_problem = 2131296284;
        public static final int str_problem_other = 2131296279;
        public static final int str_fb_video = 2131296273;
        public static final int str_fb_audio = 2131296270;
        public static final int str_fb_network = 2131296271;
        public static final int str_feedback_ret = 2131296275;
        public static final int str_login_success = 2131296278;
        public static final int str_set_role = 2131296285;
    }

    public static final class mipmap {
        public static final int chat = 2130903044;
        public static final int com_bg = 2130903045;
        public static final int log2 = 2130903049;
        public static final int camera2 = 2130903043;
        public static final int mic2 = 2130903051;
        public static final int role = 2130903054;
        public static final int multiroom = 2130903052;
        public static final int muti_room_bg = 2130903053;
        public static final int feedback = 2130903046;
        public static final int beauty = 2130903040;
        public static final int mic = 2130903050;
        public static final int camera = 2130903042;
        public static final int beauty2 = 2130903041;
        public static final int log = 2130903048;
    }

    public static final class layout {
        public static final int main_activity = 2130968582;
        public static final int feedback_activity = 2130968578;
        public static final int item_msg = 2130968581;
        public static final int room_activity = 2130968583;
        public static final int item_listview = 2130968579;
        public static final int create_activity = 2130968577;
    }

    public static final class id {
        public static final int activation_layout = 2131361803;
        public static final int ll_beauty = 2131361816;
        public static final int iv_mic = 2131361819;
        public static final int iv_beauty = 2131361817;
        public static final int ll_role = 2131361820;
        public static final int iv_switch = 2131361815;
        public static final int iv_chat = 2131361813;
        public static final int av_root_view = 2131361807;
        public static final int swipe_list = 2131361805;
        public static final int et_contact = 2131361795;
        public static final int et_msg = 2131361827;
        public static final int et_other = 2131361800;
        public static final int iv_feedback = 2131361823;
        public static final int fb_network = 2131361796;
        public static final int lv_chat_msg = 2131361826;
        public static final int tv_create = 2131361794;
        public static final int tv_room_name = 2131361808;
        public static final int tv_chat_msg = 2131361804;
        public static final int tv_room_id = 2131361809;
        public static final int tv_feedback = 2131361801;
        public static final int ll_switch = 2131361814;
        public static final int lv_room_list = 2131361806;
        public static final int ll_chat = 2131361812;
        public static final int ll_control = 2131361811;
        public static final int ll_voice = 2131361818;
        public static final int tv_status = 2131361810;
        public static final int fb_video = 2131361797;
        public static final int fb_audio = 2131361798;
        public static final int et_room_name = 2131361793;
        public static final int tv_msg = 2131361802;
        public static final int fb_other = 2131361799;
        public static final int iv_log = 2131361825;
        public static final int ll_feedback = 2131361822;
        public static final int ll_log = 2131361824;
        public static final int iv_role = 2131361821;
    }

    public static final class drawable {
        public static final int img_chat_black = 2130837505;
        public static final int radio_border = 2130837506;
        public static final int underline = 2130837507;
    }

    public static final class dimen {
        public static final int icon_width = 2131230723;
        public static final int icon_height = 2131230720;
        public static final int icon_margin = 2131230721;
        public static final int icon_text_size = 2131230722;
    }

    public static final class color {
        public static final int colorSendName1 = 2131165192;
        public static final int colorSendName3 = 2131165194;
        public static final int colorAccent = 2131165184;
        public static final int colorSendName4 = 2131165195;
        public static final int colorGray = 2131165188;
        public static final int colorSendName6 = 2131165197;
        public static final int colorSendName2 = 2131165193;
        public static final int colorSendName = 2131165191;
        public static final int colorComBg = 2131165187;
        public static final int colorSendName7 = 2131165198;
        public static final int colorWhite = 2131165200;
        public static final int colorPrimary = 2131165189;
        public static final int colorSendName5 = 2131165196;
        public static final int colorPrimaryDark = 2131165190;
        public static final int colorBtn = 2131165186;
        public static final int colorBlack = 2131165185;
        public static final int colorTextGray = 2131165199;
    }

    public static final class array {
        public static final int feedback = 2131099648;
        public static final int roleinfos = 2131099649;
        public static final int roles = 2131099650;
    }
}
