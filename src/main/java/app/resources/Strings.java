/*
 * Holds one public static int id per named string, read statically by other code; none of the
 * fields is final. Each field carries only an int, never the text it names, so no key, secret or
 * address named here is stored in this class. Values lie between 2131820544 and 2131820807.
 */
package app.resources;

@SuppressWarnings("unused")
public abstract class Strings {

    public static int app_top_banner_description = 2131820578;
    public static int app_top_banner_highlighted = 2131820579;
    public static int app_name = 2131820577;

    public static int app_top_banner_title = 2131820581;
    public static int app_top_banner_link = 2131820580;

    public static int salesline_abbreviation = 2131820710;
    public static int salesline = 2131820709;
    public static int project_id = 2131820708;

    /**
     * The four upper-case APP_GLOBAL ids take the lowest values in the class, 2131820544 to
     * 2131820547, though they are declared amid lower-case names.
     */
    public static int APP_GLOBAL_FORCE_UPDATE_ERROR_BUTTON_LABEL = 2131820544;
    public static int scale_parameter_nav_icon = 2131820711;
    public static int APP_GLOBAL_NO_STORE_CONNECTION_HEADLINE = 2131820545;
    public static int APP_GLOBAL_SERVER_ERROR_EXPLANATION = 2131820546;
    public static int APP_GLOBAL_SERVER_ERROR_RETRY = 2131820547;
    public static int app_update_failed_message = 2131820582;

    /**
     * By value this id belongs with the action group below: ids 2131820796 to 2131820807 form one
     * unbroken run covering all twelve fields that share this prefix.
     */
    public static int urban_airship_action_url = 2131820800;
    public static int maintenance_teaser = 2131820644;
    public static int maintenance_retry = 2131820643;
    public static int maintenance_description = 2131820642;
    /**
     * Same name as Colors.search (2131034373) but a different value; the class prefix selects
     * which id is read.
     */
    public static int search = 2131820717;
    public static int indicator_style_active = 2131820639;
    public static int indicator_style_inactive = 2131820640;

    public static int default_locale = 2131820619;
    public static int google_analytics_container_id = 2131820629;
    public static int google_api_key = 2131820630;
    public static int google_app_id = 2131820631;
    public static int google_crash_reporting_api_key = 2131820632;
    public static int google_storage_bucket = 2131820633;
    public static int google_tracker_id = 2131820634;
    public static int default_web_client_id = 2131820620;
    public static int gcm_defaultSenderId = 2131820628;
    public static int com_crashlytics_android_build_id = 2131820598;

    public static int error_no_browser_installed = 2131820622;

    /**
     * Development and production pairs are four separate ids, 2131820804 to 2131820807; nothing
     * here chooses between them, so the caller must pick the field.
     */
    public static int urban_airship_development_app_key = 2131820804;
    public static int urban_airship_development_app_secret = 2131820805;
    public static int urban_airship_production_app_key = 2131820806;
    public static int urban_airship_production_app_secret = 2131820807;

    public static int urban_airship_action_home = 2131820798;
    public static int urban_airship_action_search = 2131820799;
    public static int urban_airship_action_basket = 2131820796;
    public static int urban_airship_action_camera = 2131820797;
    public static int urban_airship_action_url_from_payload = 2131820801;

    public static int urban_airship_action_wishlist = 2131820802;
    public static int urban_airship_deeplink_pattern = 2131820803;

    public static int configured_base_url_pattern = 2131820617;
    public static int host_pattern = 2131820636;
    public static int base_url = 2131820586;
    public static int adjust_sdk_env = 2131820575;

    public static int authentication_user_name = 2131820585;
    public static int authentication_password = 2131820584;
    /**
     * These ids stay in adjacent pairs: prod url 2131820592 with prod key 2131820591, and
     * maintenance key 2131820589 with maintenance url 2131820590.
     */
    public static int car_nice_api_prod_url = 2131820592;
    public static int car_nice_api_prod_key = 2131820591;
    public static int car_nice_api_maintenance_key = 2131820589;
    public static int car_nice_api_maintenance_url = 2131820590;

    public static int imagotag_url = 2131820638;

    public static int pref_consent_title_fallback = 2131820706;

}
