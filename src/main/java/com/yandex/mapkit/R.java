package com.yandex.mapkit;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 0x7f04021f;
        public static final int fontProviderAuthority = 0x7f040221;
        public static final int fontProviderCerts = 0x7f040222;
        public static final int fontProviderFetchStrategy = 0x7f040223;
        public static final int fontProviderFetchTimeout = 0x7f040224;
        public static final int fontProviderPackage = 0x7f040225;
        public static final int fontProviderQuery = 0x7f040226;
        public static final int fontStyle = 0x7f040228;
        public static final int fontWeight = 0x7f04022a;
        public static final int movable = 0x7f0403a5;
        public static final int noninteractive = 0x7f0403b3;
        public static final int renderDebug = 0x7f040417;
        public static final int vulkanEnabled = 0x7f040580;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f0602bc;
        public static final int notification_icon_bg_color = 0x7f0602bd;
        public static final int ripple_material_light = 0x7f0602c9;
        public static final int secondary_text_default_material_light = 0x7f0602cb;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07006a;
        public static final int compat_button_inset_vertical_material = 0x7f07006b;
        public static final int compat_button_padding_horizontal_material = 0x7f07006c;
        public static final int compat_button_padding_vertical_material = 0x7f07006d;
        public static final int compat_control_corner_material = 0x7f07006e;
        public static final int notification_action_icon_size = 0x7f07032b;
        public static final int notification_action_text_size = 0x7f07032c;
        public static final int notification_big_circle_margin = 0x7f07032d;
        public static final int notification_content_margin_start = 0x7f07032e;
        public static final int notification_large_icon_height = 0x7f07032f;
        public static final int notification_large_icon_width = 0x7f070330;
        public static final int notification_main_column_padding_top = 0x7f070331;
        public static final int notification_media_narrow_margin = 0x7f070332;
        public static final int notification_right_icon_size = 0x7f070333;
        public static final int notification_right_side_padding_top = 0x7f070334;
        public static final int notification_small_icon_background_padding = 0x7f070335;
        public static final int notification_small_icon_size_as_large = 0x7f070336;
        public static final int notification_subtext_size = 0x7f070337;
        public static final int notification_top_pad = 0x7f070338;
        public static final int notification_top_pad_large_text = 0x7f070339;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0801a8;
        public static final int notification_bg = 0x7f0801a9;
        public static final int notification_bg_low = 0x7f0801aa;
        public static final int notification_bg_low_normal = 0x7f0801ab;
        public static final int notification_bg_low_pressed = 0x7f0801ac;
        public static final int notification_bg_normal = 0x7f0801ad;
        public static final int notification_bg_normal_pressed = 0x7f0801ae;
        public static final int notification_icon_background = 0x7f0801af;
        public static final int notification_template_icon_bg = 0x7f0801b0;
        public static final int notification_template_icon_low_bg = 0x7f0801b1;
        public static final int notification_tile_bg = 0x7f0801b2;
        public static final int notify_panel_notification_icon_bg = 0x7f0801b3;
        public static final int yandex_logo_en = 0x7f0801c6;
        public static final int yandex_logo_en_white = 0x7f0801c7;
        public static final int yandex_logo_ru = 0x7f0801c8;
        public static final int yandex_logo_ru_white = 0x7f0801c9;

        private drawable() {
        }
    }

    public static final class Id {
        public static final int action_container = 0x7f0a0052;
        public static final int action_divider = 0x7f0a0061;
        public static final int action_image = 0x7f0a0072;
        public static final int action_text = 0x7f0a008f;
        public static final int actions = 0x7f0a0090;
        public static final int async = 0x7f0a00ab;
        public static final int blocking = 0x7f0a00c8;
        public static final int chronometer = 0x7f0a0175;
        public static final int forever = 0x7f0a0237;
        public static final int icon = 0x7f0a0269;
        public static final int icon_group = 0x7f0a026b;
        public static final int info = 0x7f0a02b4;
        public static final int italic = 0x7f0a02ba;
        public static final int line1 = 0x7f0a02d2;
        public static final int line3 = 0x7f0a02d3;
        public static final int normal = 0x7f0a0370;
        public static final int notification_background = 0x7f0a0372;
        public static final int notification_main_column = 0x7f0a0373;
        public static final int notification_main_column_container = 0x7f0a0374;
        public static final int right_icon = 0x7f0a03e4;
        public static final int right_side = 0x7f0a03e5;
        public static final int tag_transition_group = 0x7f0a046e;
        public static final int text = 0x7f0a0474;
        public static final int text2 = 0x7f0a0475;
        public static final int time = 0x7f0a05a0;
        public static final int title = 0x7f0a05a1;

        private Id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0b003f;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 0x7f0d011c;
        public static final int notification_action_tombstone = 0x7f0d011d;
        public static final int notification_template_custom_big = 0x7f0d0124;
        public static final int notification_template_icon_group = 0x7f0d0125;
        public static final int notification_template_part_chronometer = 0x7f0d0129;
        public static final int notification_template_part_time = 0x7f0d012a;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f1303e1;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f1401fe;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f1401ff;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140201;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f140204;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f140206;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f140373;
        public static final int Widget_Compat_NotificationActionText = 0x7f140374;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static final int PlatformView_movable = 0x00000000;
        public static final int PlatformView_noninteractive = 0x00000001;
        public static final int PlatformView_renderDebug = 0x00000002;
        public static final int PlatformView_vulkanEnabled = 0x00000003;
        public static final int[] FontFamily = {
                0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224,
                0x7f040225, 0x7f040226, 0x7f040227};
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f04021f, 0x7f040228, 0x7f040229,
                0x7f04022a, 0x7f040564};
        public static final int[] PlatformView = {
                0x7f0403a5, 0x7f0403b3, 0x7f040417, 0x7f040580};

        private styleable() {
        }
    }
}
