package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f060053;
        public static final int emui_color_gray_10 = 0x7f060054;
        public static final int emui_color_gray_7 = 0x7f060055;
        public static final int upsdk_color_gray_1 = 0x7f0600ec;
        public static final int upsdk_color_gray_10 = 0x7f0600ed;
        public static final int upsdk_color_gray_7 = 0x7f0600ee;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 0x7f070116;
        public static final int upsdk_margin_m = 0x7f070117;
        public static final int upsdk_margin_xs = 0x7f070118;
        public static final int upsdk_master_body_2 = 0x7f070119;
        public static final int upsdk_master_subtitle = 0x7f07011a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 0x7f08023f;
        public static final int upsdk_cancel_normal = 0x7f080240;
        public static final int upsdk_cancel_pressed_bg = 0x7f080241;
        public static final int upsdk_third_download_bg = 0x7f080242;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 0x7f09002d;
        public static final int allsize_textview = 0x7f09004b;
        public static final int appsize_textview = 0x7f090050;
        public static final int cancel_bg = 0x7f090095;
        public static final int cancel_imageview = 0x7f090096;
        public static final int content_layout = 0x7f0900da;
        public static final int content_textview = 0x7f0900dc;
        public static final int divider = 0x7f09010e;
        public static final int download_info_progress = 0x7f090111;
        public static final int enable_service_text = 0x7f09013d;
        public static final int hms_message_text = 0x7f0901d4;
        public static final int hms_progress_bar = 0x7f0901d5;
        public static final int hms_progress_text = 0x7f0901d6;
        public static final int name_layout = 0x7f0902e3;
        public static final int name_textview = 0x7f0902e4;
        public static final int scroll_layout = 0x7f0903e0;
        public static final int size_layout = 0x7f090401;
        public static final int third_app_dl_progress_text = 0x7f090468;
        public static final int third_app_dl_progressbar = 0x7f090469;
        public static final int third_app_warn_text = 0x7f09046a;
        public static final int version_layout = 0x7f0905e4;
        public static final int version_textview = 0x7f0905e5;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0c0071;
        public static final int hms_download_progress = 0x7f0c0103;
        public static final int hwpush_trans_activity;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0c01b7;
        public static final int upsdk_ota_update_view = 0x7f0c01b8;

        static {
            hwpush_trans_activity = 0x7f0c0106;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 0x7f10002b;
        public static final int hms_abort = 0x7f1000a7;
        public static final int hms_abort_message = 0x7f1000a8;
        public static final int hms_bindfaildlg_message = 0x7f1000a9;
        public static final int hms_bindfaildlg_title = 0x7f1000aa;
        public static final int hms_cancel = 0x7f1000ab;
        public static final int hms_cancel_after_cancel = 0x7f1000ac;
        public static final int hms_cancel_install_message = 0x7f1000ad;
        public static final int hms_check_failure = 0x7f1000ae;
        public static final int hms_checking = 0x7f1000af;
        public static final int hms_confirm = 0x7f1000b0;
        public static final int hms_download_failure = 0x7f1000b1;
        public static final int hms_download_no_space = 0x7f1000b2;
        public static final int hms_download_retry = 0x7f1000b3;
        public static final int hms_downloading_loading = 0x7f1000b4;
        public static final int hms_install = 0x7f1000b5;
        public static final int hms_install_after_cancel = 0x7f1000b6;
        public static final int hms_install_message = 0x7f1000b7;
        public static final int hms_is_spoof = 0x7f1000b8;
        public static final int hms_push_channel = 0x7f1000b9;
        public static final int hms_push_google = 0x7f1000ba;
        public static final int hms_push_vmall = 0x7f1000bb;
        public static final int hms_retry = 0x7f1000bc;
        public static final int hms_spoof_hints = 0x7f1000bd;
        public static final int hms_update = 0x7f1000be;
        public static final int hms_update_continue = 0x7f1000bf;
        public static final int hms_update_message = 0x7f1000c0;
        public static final int hms_update_message_new = 0x7f1000c1;
        public static final int hms_update_nettype = 0x7f1000c2;
        public static final int hms_update_title = 0x7f1000c3;
        public static final int push_cat_body = 0x7f10013a;
        public static final int push_cat_head = 0x7f10013b;
        public static final int upsdk_app_download_info_new = 0x7f1001b6;
        public static final int upsdk_app_download_installing = 0x7f1001b7;
        public static final int upsdk_app_size = 0x7f1001b8;
        public static final int upsdk_app_version = 0x7f1001b9;
        public static final int upsdk_appstore_install = 0x7f1001ba;
        public static final int upsdk_cancel = 0x7f1001bb;
        public static final int upsdk_checking_update_prompt = 0x7f1001bc;
        public static final int upsdk_choice_update = 0x7f1001bd;
        public static final int upsdk_detail = 0x7f1001be;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f1001bf;
        public static final int upsdk_mobile_dld_warn = 0x7f1001c0;
        public static final int upsdk_no_available_network_prompt_toast = 0x7f1001c1;
        public static final int upsdk_ota_app_name = 0x7f1001c2;
        public static final int upsdk_ota_cancel = 0x7f1001c3;
        public static final int upsdk_ota_force_cancel_new = 0x7f1001c4;
        public static final int upsdk_ota_notify_updatebtn = 0x7f1001c5;
        public static final int upsdk_ota_title = 0x7f1001c6;
        public static final int upsdk_storage_utils = 0x7f1001c7;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f1001c8;
        public static final int upsdk_third_app_dl_install_failed = 0x7f1001c9;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f1001ca;
        public static final int upsdk_update_check_no_new_version = 0x7f1001cb;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f1100ce;

        private style() {
        }
    }
}
