/*
 * Holds one public static int id per named drawable, read statically by other code. The fields are
 * mutable rather than final, so a reassignment anywhere is seen by every later reader. Values fall
 * between 2131165271 and 2131165659.
 */
package app.resources;

@SuppressWarnings("unused")
public abstract class Drawables {

    /**
     * The home button trio uses three consecutive ids, 2131165284 to 2131165286.
     */
    public static int button_home = 2131165284;
    public static int button_home_active = 2131165285;
    public static int button_home_default = 2131165286;
    public static int ic_launcher_background = 2131165343;
    public static int ic_launcher_foreground = 2131165344;
    public static int ic_action_accept = 2131165315;
    public static int ic_close = 2131165327;
    /**
     * Shares its name with Colors.background_action_bar_item but not its value (2131165271 against
     * 2131034143), so code using both must name the class to pick one.
     */
    public static int background_action_bar_item = 2131165271;
    public static int badge_circle = 2131165274;
    public static int icon_avatar = 2131165361;
    public static int navigation_empty_icon = 2131165386;
    public static int ic_menu = 2131165347;
    public static int ic_notification = 2131165355;
    public static int ic_notification_small = 2131165356;
    public static int search_highlight = 2131165404;
    public static int mm_logo = 2131165374;
    public static int background_marketing_message = 2131165273;
    public static int ic_basket_bottom_nav = 2131165321;
    public static int ic_categories_bottom_nav = 2131165322;
    public static int ic_clear_24dp = 2131165324;
    public static int ic_search = 2131165357;
    public static int ic_home_bottom_nav = 2131165339;
    public static int ic_search_bottom = 2131165359;
    public static int ic_share_black_24dp = 2131165360;
    public static int web_view_progress = 2131165434;
    public static int nav_item_background_selector = 2131165385;
    public static int ic_chevron_right_black = 2131165323;
    public static int ic_location = 2131165345;
    public static int ic_hook = 2131165340;
    public static int list_divider = 2131165363;

    public static int ic_mic_24dp = 2131165348;
    public static int ic_maintenance = 2131165346;
    public static int background_language_selection_logo = 2131165272;

    /**
     * By value the ax variants sit between a and b: a is 2131165328, ax to axxx are 2131165329 to
     * 2131165331, b to g are 2131165332 to 2131165337, giving one unbroken run of ten ids.
     */
    public static int ic_energy_a = 2131165328;
    public static int ic_energy_b = 2131165332;
    public static int ic_energy_c = 2131165333;
    public static int ic_energy_d = 2131165334;
    public static int ic_energy_e = 2131165335;
    public static int ic_energy_f = 2131165336;
    public static int ic_energy_g = 2131165337;
    public static int ic_energy_ax = 2131165329;
    public static int ic_energy_axx = 2131165330;
    public static int ic_energy_axxx = 2131165331;

    public static int imageteasertest = 2131165362;

    /**
     * At 2131165659 this id lies far above the next highest, web_view_progress at 2131165434.
     */
    public static int ic_arrow_left = 2131165659;
}
