package cn.priridex.crm.common;

public final class R {

    private R() {

    }

    public static final class attr {

        private attr() {

        }

        public static final int ce_icon = 2130903199;
        public static final int siv_delay = 2130903952;
        public static final int siv_seach_icon = 2130903953;
    }

    public static final class drawable {

        private drawable() {

        }

        public static final int edit_input_delete_ic = 2131165331;
        public static final int search_input_ic = 2131165657;
    }

    public static final class styleable {

        private styleable() {

        }

        public static final int[] ClearEditText = {2130903199};
        public static final int ClearEditText_ce_icon = 0;

        public static final int[] SearchInputView = {2130903952, 2130903953};
        public static final int SearchInputView_siv_delay = 0;
        public static final int SearchInputView_siv_seach_icon = 1;
    }
}
