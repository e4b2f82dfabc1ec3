package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int notification_bar_image = 0x7f0902f4;

        public static final int u_push_notification_banner_image = 0x7f09059c;

        public static final int u_push_notification_content = 0x7f09059d;

        public static final int u_push_notification_icon = 0x7f09059e;

        public static final int u_push_notification_title = 0x7f09059f;

        public static final int u_push_notification_top = 0x7f0905a0;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 0x7f0c01b9;

        public static final int upush_notification_banner = 0x7f0c01ba;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100056;
    }
}
