package com.yandex.mapkit;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968974;

        public static final int fontProviderAuthority = 2130968976;

        public static final int fontProviderCerts = 2130968977;

        public static final int fontProviderFetchStrategy = 2130968978;

        public static final int fontProviderFetchTimeout = 2130968979;

        public static final int fontProviderPackage = 2130968980;

        public static final int fontProviderQuery = 2130968981;

        public static final int fontStyle = 2130968982;

        public static final int fontWeight = 2130968984;

        public static final int movable = 2130969195;

        public static final int noninteractive = 2130969201;

        public static final int renderDebug = 2130969257;

        public static final int vulkanEnabled = 2130969455;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099886;

        public static final int notification_icon_bg_color = 2131099887;

        public static final int ripple_material_light = 2131099906;

        public static final int secondary_text_default_material_light = 2131099909;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165271;

        public static final int compat_button_inset_vertical_material = 2131165272;

        public static final int compat_button_padding_horizontal_material = 2131165273;

        public static final int compat_button_padding_vertical_material = 2131165274;

        public static final int compat_control_corner_material = 2131165275;

        public static final int notification_action_icon_size = 2131165559;

        public static final int notification_action_text_size = 2131165560;

        public static final int notification_big_circle_margin = 2131165561;

        public static final int notification_content_margin_start = 2131165562;

        public static final int notification_large_icon_height = 2131165563;

        public static final int notification_large_icon_width = 2131165564;

        public static final int notification_main_column_padding_top = 2131165565;

        public static final int notification_media_narrow_margin = 2131165566;

        public static final int notification_right_icon_size = 2131165567;

        public static final int notification_right_side_padding_top = 2131165568;

        public static final int notification_small_icon_background_padding = 2131165569;

        public static final int notification_small_icon_size_as_large = 2131165570;

        public static final int notification_subtext_size = 2131165571;

        public static final int notification_top_pad = 2131165572;

        public static final int notification_top_pad_large_text = 2131165573;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231040;

        public static final int notification_bg = 2131231041;

        public static final int notification_bg_low = 2131231042;

        public static final int notification_bg_low_normal = 2131231043;

        public static final int notification_bg_low_pressed = 2131231044;

        public static final int notification_bg_normal = 2131231045;

        public static final int notification_bg_normal_pressed = 2131231046;

        public static final int notification_icon_background = 2131231047;

        public static final int notification_template_icon_bg = 2131231048;

        public static final int notification_template_icon_low_bg = 2131231049;

        public static final int notification_tile_bg = 2131231050;

        public static final int notify_panel_notification_icon_bg = 2131231051;

        public static final int yandex_logo_en = 2131231133;

        public static final int yandex_logo_en_white = 2131231134;

        public static final int yandex_logo_ru = 2131231135;

        public static final int yandex_logo_ru_white = 2131231136;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296313;

        public static final int action_divider = 2131296316;

        public static final int action_image = 2131296317;

        public static final int action_text = 2131296324;

        public static final int actions = 2131296325;

        public static final int async = 2131296348;

        public static final int blocking = 2131296355;

        public static final int chronometer = 2131296399;

        public static final int forever = 2131296505;

        public static final int icon = 2131296521;

        public static final int icon_group = 2131296522;

        public static final int info = 2131296535;

        public static final int italic = 2131296537;

        public static final int line1 = 2131296581;

        public static final int line3 = 2131296582;

        public static final int normal = 2131296700;

        public static final int notification_background = 2131296701;

        public static final int notification_main_column = 2131296702;

        public static final int notification_main_column_container = 2131296703;

        public static final int right_icon = 2131296732;

        public static final int right_side = 2131296733;

        public static final int tag_transition_group = 2131296810;

        public static final int text = 2131296817;

        public static final int text2 = 2131296818;

        public static final int time = 2131296828;

        public static final int title = 2131296829;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361818;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493085;

        public static final int notification_action_tombstone = 2131493086;

        public static final int notification_template_custom_big = 2131493093;

        public static final int notification_template_icon_group = 2131493094;

        public static final int notification_template_part_chronometer = 2131493098;

        public static final int notification_template_part_time = 2131493099;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820824;

        private string() {}
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131886466;

        public static final int TextAppearance_Compat_Notification_Info = 2131886467;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131886469;

        public static final int TextAppearance_Compat_Notification_Time = 2131886472;

        public static final int TextAppearance_Compat_Notification_Title = 2131886474;

        public static final int Widget_Compat_NotificationActionContainer = 2131886706;

        public static final int Widget_Compat_NotificationActionText = 2131886707;

        private style() {}
    }

    public static final class styleable {

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFetchStrategy = 2;

        public static final int FontFamily_fontProviderFetchTimeout = 3;

        public static final int FontFamily_fontProviderPackage = 4;

        public static final int FontFamily_fontProviderQuery = 5;

        public static final int PlatformView_movable = 0;

        public static final int PlatformView_noninteractive = 1;

        public static final int PlatformView_renderDebug = 2;

        public static final int PlatformView_vulkanEnabled = 3;

        public static final int[] FontFamily = {
            2130968976, 2130968977, 2130968978, 2130968979,
            2130968980, 2130968981
        };

        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130968974, 2130968982, 2130968983,
            2130968984, 2130969434
        };

        public static final int[] PlatformView = {
            2130969195, 2130969201, 2130969257, 2130969455
        };

        private styleable() {}
    }
}
