package cn.priridex.base;

public final class R {

    private R() {

    }

    public static final class color {
        private color() {
        }

        public static final int dialog_action_black_txt_color = 2131034249;
        public static final int dialog_action_blue_txt_color = 2131034250;
        public static final int dialog_bg = 2131034251;
        public static final int dialog_line_color = 2131034252;
        public static final int dialog_msg_txt_color = 2131034253;
        public static final int dialog_title_txt_color = 2131034254;
    }

    public static final class dimen {
        private dimen() {

        }

        public static final int dialog_action_item_height = 2131099795;

        public static final int dialog_lr_padding = 2131099796;
        public static final int dialog_radius = 2131099797;
        public static final int dialog_width = 2131099798;
    }

    public static final class drawable {
        private drawable() {

        }

        public static final int dialog_action_btn_bg = 2131165321;
        public static final int dialog_action_btn_left_bg = 2131165322;
        public static final int dialog_action_btn_right_bg = 2131165323;
        public static final int dialog_default_bg = 2131165326;
    }

    public static final class id {
        private id() {

        }

        public static final int dialog_cancel_tv = 2131230903;
        public static final int dialog_confirm_single_tv = 2131230904;
        public static final int dialog_confirm_tv = 2131230905;
        public static final int dialog_custom_container = 2131230906;
        public static final int dialog_double_action_ll = 2131230907;
        public static final int dialog_message_tv = 2131230908;
        public static final int dialog_title_tv = 2131230909;
        public static final int statusbarutil_fake_status_bar_view = 2131231291;
        public static final int statusbarutil_translucent_view = 2131231292;
    }

    public static final class layout {
        private layout() {

        }

        public static final int dialog_layout = 2131427393;
    }

    public static final class string {
        private string() {

        }

        public static final int dialog_cancel_txt = 2131689548;
        public static final int dialog_confirm_txt = 2131689550;
        public static final int dialog_i_know = 2131689551;
    }

    public static final class style {
        private style() {

        }

        public static final int BaseDialogStyle = 2131755283;
        public static final int DialogActionItemStyle = 2131755293;
    }
}
