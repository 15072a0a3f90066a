package evvirix.android.lanqin;

public final class R {
    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968892;
        public static final int fontProviderAuthority = 2130968894;
        public static final int fontProviderCerts = 2130968895;
        public static final int fontProviderFetchStrategy = 2130968896;
        public static final int fontProviderFetchTimeout = 2130968897;
        public static final int fontProviderPackage = 2130968898;
        public static final int fontProviderQuery = 2130968899;
        public static final int fontStyle = 2130968900;
        public static final int fontWeight = 2130968902;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099877;
        public static final int notification_icon_bg_color = 2131099878;
        public static final int ripple_material_light = 2131099904;
        public static final int secondary_text_default_material_light = 2131099906;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165407;
        public static final int compat_button_inset_vertical_material = 2131165408;
        public static final int compat_button_padding_horizontal_material = 2131165409;
        public static final int compat_button_padding_vertical_material = 2131165410;
        public static final int compat_control_corner_material = 2131165411;
        public static final int notification_action_icon_size = 2131165655;
        public static final int notification_action_text_size = 2131165656;
        public static final int notification_big_circle_margin = 2131165657;
        public static final int notification_content_margin_start = 2131165658;
        public static final int notification_large_icon_height = 2131165659;
        public static final int notification_large_icon_width = 2131165660;
        public static final int notification_main_column_padding_top = 2131165661;
        public static final int notification_media_narrow_margin = 2131165662;
        public static final int notification_right_icon_size = 2131165663;
        public static final int notification_right_side_padding_top = 2131165664;
        public static final int notification_small_icon_background_padding = 2131165665;
        public static final int notification_small_icon_size_as_large = 2131165666;
        public static final int notification_subtext_size = 2131165667;
        public static final int notification_top_pad = 2131165668;
        public static final int notification_top_pad_large_text = 2131165669;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231391;
        public static final int notification_bg = 2131231392;
        public static final int notification_bg_low = 2131231393;
        public static final int notification_bg_low_normal = 2131231394;
        public static final int notification_bg_low_pressed = 2131231395;
        public static final int notification_bg_normal = 2131231396;
        public static final int notification_bg_normal_pressed = 2131231397;
        public static final int notification_icon_background = 2131231398;
        public static final int notification_template_icon_bg = 2131231399;
        public static final int notification_template_icon_low_bg = 2131231400;
        public static final int notification_tile_bg = 2131231401;
        public static final int notify_panel_notification_icon_bg = 2131231402;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296290;
        public static final int async = 2131296317;
        public static final int blocking = 2131296338;
        public static final int chronometer = 2131296450;
        public static final int forever = 2131296626;
        public static final int icon = 2131296666;
        public static final int icon_group = 2131296668;
        public static final int info = 2131296721;
        public static final int italic = 2131296730;
        public static final int line1 = 2131296819;
        public static final int line3 = 2131296820;
        public static final int normal = 2131296942;
        public static final int notification_background = 2131296944;
        public static final int notification_main_column = 2131296945;
        public static final int notification_main_column_container = 2131296946;
        public static final int right_icon = 2131297112;
        public static final int right_side = 2131297115;
        public static final int text = 2131297317;
        public static final int text2 = 2131297318;
        public static final int time = 2131297336;
        public static final int title = 2131297339;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361808;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493246;
        public static final int notification_action_tombstone = 2131493247;
        public static final int notification_template_custom_big = 2131493254;
        public static final int notification_template_icon_group = 2131493255;
        public static final int notification_template_part_chronometer = 2131493259;
        public static final int notification_template_part_time = 2131493260;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755178;
        public static final int status_bar_notification_info_overflow = 2131755575;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131820853;
        public static final int TextAppearance_Compat_Notification_Info = 2131820854;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820856;
        public static final int TextAppearance_Compat_Notification_Time = 2131820859;
        public static final int TextAppearance_Compat_Notification_Title = 2131820861;
        public static final int Widget_Compat_NotificationActionContainer = 2131821030;
        public static final int Widget_Compat_NotificationActionText = 2131821031;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968892, 2130968900, 2130968901, 2130968902, 2130969261};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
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
    }
}
