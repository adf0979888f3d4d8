/*
 * Holds one public static int id per named layout, read statically by other code; the fields are
 * mutable rather than final. Values lie between 2131492893 and 2131493043.
 */
package app.resources;

@SuppressWarnings("unused")
public abstract class Layouts {

    /**
     * The three activity layouts take 2131492893 to 2131492895 but are declared in reverse numeric
     * order.
     */
    public static int activity_splash_screen = 2131492895;
    public static int activity_main_bottom_app_bar = 2131492894;
    public static int activity_main = 2131492893;

    public static int bottomsheet_navigation_header = 2131492898;
    public static int bottom_nav_counter_badge = 2131492897;
    public static int dialog_language_selection = 2131492922;
    public static int fragment_webview = 2131492934;

    /**
     * Together with fragment_webview, these error, maintenance and splash layouts form five
     * consecutive ids, 2131492930 to 2131492934.
     */
    public static int fragment_error = 2131492930;
    public static int fragment_maintenance = 2131492932;
    public static int fragment_splash_screen = 2131492933;
    public static int fragment_bottomsheet = 2131492925;


    public static int item_language_button = 2131492938;
    public static int list_item_inbox_message = 2131492941;
    public static int navigation_drawer_header_logo = 2131492987;
    public static int navigation_drawer_header = 2131492986;

    public static int item_image_carousel = 2131492937;
    public static int item_category_module = 2131492936;
    public static int fragment_error_splash_screen = 2131492931;

    public static int list_item_category_navigation = 2131492940;
    public static int search_suggestion_item = 2131493021;
    public static int view_toolbar_logo = 2131493043;

    /**
     * The five custom preference layouts run 2131492902 to 2131492906 without gaps.
     */
    public static int custom_preference = 2131492902;
    public static int custom_preference_category = 2131492903;
    public static int custom_preference_divider = 2131492904;
    public static int custom_preference_no_icon = 2131492905;
    public static int custom_switch_preference = 2131492906;
    public static int fragment_category_navigation = 2131492926;
    public static int app_rating_dialog = 2131492896;
}
