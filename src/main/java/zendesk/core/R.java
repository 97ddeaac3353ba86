package zendesk.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968634;
        public static final int font = 2130969469;
        public static final int fontProviderAuthority = 2130969472;
        public static final int fontProviderCerts = 2130969473;
        public static final int fontProviderFetchStrategy = 2130969475;
        public static final int fontProviderFetchTimeout = 2130969476;
        public static final int fontProviderPackage = 2130969477;
        public static final int fontProviderQuery = 2130969478;
        public static final int fontStyle = 2130969480;
        public static final int fontVariationSettings = 2130969481;
        public static final int fontWeight = 2130969482;
        public static final int ttcIndex = 2130970637;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100928;
        public static final int notification_icon_bg_color = 2131100929;
        public static final int ripple_material_light = 2131100976;
        public static final int secondary_text_default_material_light = 2131100981;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165398;
        public static final int compat_button_inset_vertical_material = 2131165399;
        public static final int compat_button_padding_horizontal_material = 2131165400;
        public static final int compat_button_padding_vertical_material = 2131165401;
        public static final int compat_control_corner_material = 2131165402;
        public static final int compat_notification_large_icon_max_height = 2131165403;
        public static final int compat_notification_large_icon_max_width = 2131165404;
        public static final int notification_action_icon_size = 2131166579;
        public static final int notification_action_text_size = 2131166580;
        public static final int notification_big_circle_margin = 2131166581;
        public static final int notification_content_margin_start = 2131166582;
        public static final int notification_large_icon_height = 2131166583;
        public static final int notification_large_icon_width = 2131166584;
        public static final int notification_main_column_padding_top = 2131166585;
        public static final int notification_media_narrow_margin = 2131166586;
        public static final int notification_right_icon_size = 2131166587;
        public static final int notification_right_side_padding_top = 2131166588;
        public static final int notification_small_icon_background_padding = 2131166589;
        public static final int notification_small_icon_size_as_large = 2131166590;
        public static final int notification_subtext_size = 2131166591;
        public static final int notification_top_pad = 2131166592;
        public static final int notification_top_pad_large_text = 2131166593;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231533;
        public static final int notification_bg = 2131231534;
        public static final int notification_bg_low = 2131231535;
        public static final int notification_bg_low_normal = 2131231536;
        public static final int notification_bg_low_pressed = 2131231537;
        public static final int notification_bg_normal = 2131231538;
        public static final int notification_bg_normal_pressed = 2131231539;
        public static final int notification_icon_background = 2131231540;
        public static final int notification_template_icon_bg = 2131231542;
        public static final int notification_template_icon_low_bg = 2131231543;
        public static final int notification_tile_bg = 2131231544;
        public static final int notify_panel_notification_icon_bg = 2131231546;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361865;
        public static final int action_divider = 2131361867;
        public static final int action_image = 2131361871;
        public static final int action_text = 2131361885;
        public static final int actions = 2131361890;
        public static final int async = 2131361976;
        public static final int blocking = 2131362021;
        public static final int chronometer = 2131362324;
        public static final int forever = 2131362768;
        public static final int icon = 2131362838;
        public static final int icon_group = 2131362841;
        public static final int info = 2131362858;
        public static final int italic = 2131362881;
        public static final int line1 = 2131362906;
        public static final int line3 = 2131362907;
        public static final int normal = 2131363195;
        public static final int notification_background = 2131363198;
        public static final int notification_main_column = 2131363200;
        public static final int notification_main_column_container = 2131363201;
        public static final int right_icon = 2131363575;
        public static final int right_side = 2131363576;
        public static final int tag_transition_group = 2131364035;
        public static final int tag_unhandled_key_event_manager = 2131364036;
        public static final int tag_unhandled_key_listeners = 2131364037;
        public static final int text = 2131364041;
        public static final int text2 = 2131364043;
        public static final int time = 2131364072;
        public static final int title = 2131364073;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427448;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131559528;
        public static final int notification_action_tombstone = 2131559529;
        public static final int notification_template_custom_big = 2131559536;
        public static final int notification_template_icon_group = 2131559537;
        public static final int notification_template_part_chronometer = 2131559541;
        public static final int notification_template_part_time = 2131559542;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131952721;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132018071;
        public static final int TextAppearance_Compat_Notification_Info = 2132018072;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132018074;
        public static final int TextAppearance_Compat_Notification_Time = 2132018077;
        public static final int TextAppearance_Compat_Notification_Title = 2132018079;
        public static final int Widget_Compat_NotificationActionContainer = 2132018517;
        public static final int Widget_Compat_NotificationActionText = 2132018518;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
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
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968634, 2130969675};
        public static final int[] FontFamily = {2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969469, 2130969480, 2130969481, 2130969482, 2130970637};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int zendesk_user_attachments = 2132148245;

        private xml() {
        }
    }
}
