/*
 * Holds one public static int id per named color, for other code to read by name. The fields are
 * not final, so the compiler does not inline them, and a reassignment anywhere is seen by every
 * later reader. Every value lies between 2131034137 and 2131034400, a range no other class here
 * uses.
 */
package app.resources;

@SuppressWarnings("unused")
public abstract class Colors {

    public static int media_markt_red = 2131034291;
    public static int white = 2131034399;
    public static int dark_grey = 2131034183;
    public static int medium_grey = 2131034293;
    public static int transparent = 2131034396;
    public static int font_grey = 2131034233;
    public static int text = 2131034391;
    public static int background_bottom_navigation = 2131034145;
    public static int background_nav_drawer_user_area = 2131034151;
    public static int drawer_indicator = 2131034230;

    /**
     * The four drawer ids take 2131034346 to 2131034349 without gaps but are listed out of numeric
     * order, with item_selected (2131034347) last.
     */
    public static int nav_drawer_background = 2131034346;
    public static int nav_drawer_user_header_text_color = 2131034349;
    public static int nav_drawer_item_text_color = 2131034348;
    public static int nav_drawer_item_selected = 2131034347;

    public static int icon_bottom_navigation = 2131034241;
    public static int icon_bottom_navigation_focus = 2131034242;
    public static int accent = 2131034137;

    public static int color_bottom_navigation_icon = 2131034170;
    public static int color_bottom_appbar_icon = 2131034168;
    public static int color_bottom_fab_icon = 2131034169;

    public static int background_error_screen = 2131034146;
    public static int text_color_error_screen = 2131034392;
    public static int background_splash_screen = 2131034152;
    public static int text_color_splash_screen = 2131034393;

    public static int search = 2131034373;
    /**
     * Same field name as Drawables.web_view_progress but a different value, 2131034397 against
     * 2131165434, so the class prefix decides which id is read.
     */
    public static int web_view_progress = 2131034397;
    public static int web_view_progress_secondary = 2131034398;

    public static int background_action_bar_item = 2131034143;
    public static int background_action_bar_item_focused = 2131034144;

    public static int preferences_background  = 2131034355;
    public static int preferences_divider  = 2131034356;
    public static int preferences_title  = 2131034357;

    public static int maintenance_background = 2131034254;
    public static int maintenance_button = 2131034255;
    public static int maintenance_logo_tint = 2131034256;

    public static int indicator_color_active = 2131034245;
    public static int indicator_color_inactive = 2131034246;

    public static int image_placeholder_error_color = 2131034243;

    public static int image_placeholder_loading_color = 2131034244;

    public static int language_selection_dialog_background = 2131034247;
    public static int language_selection_dialog_logo_border = 2131034248;

    /**
     * At 2131034400 this is the highest value in the class, one above white's 2131034399 though
     * declared far from it.
     */
    public static int black = 2131034400;
}
