/*
 * Holds one public static int id per named view, read statically by other code; no field is final,
 * so a reassignment anywhere is seen by every later reader. Values lie between 2131296261 and
 * 2131296874. Several fields differ only in spelling and carry different ids, such as
 * navigationView and navigation_view.
 */
package app.resources;

/**
 * Abstract so that new ViewIds() does not compile; only the static fields are used.
 */
public abstract class ViewIds {

    public static int root_view = 2131296698;
    public static int toolbar = 2131296828;
    public static int drawer_layout = 2131296461;
    public static int navigationHeaderText = 2131296637;
    public static int navigationCloseButton = 2131296636;
    public static int body = 2131296362;
    public static int flutter_content = 2131296491;

    public static int bottomAppBar = 2131296364;
    public static int bottom_navigation_view = 2131296367;
    public static int fabBasket = 2131296481;
    public static int bottom_nav_group = 2131296366;
    public static int counter_badge = 2131296421;
    /**
     * The four bottom navigation button ids run 2131296375 to 2131296378 in the order basket,
     * categories, home, search, not in the declared order.
     */
    public static int btn_bottom_nav_home = 2131296377;
    public static int btn_bottom_nav_search = 2131296378;
    public static int btn_bottom_nav_basket = 2131296375;
    public static int btn_bottom_nav_categories = 2131296376;

    /**
     * navigationView (2131296638) and navigation_view (2131296644, declared below) are different
     * ids, so choosing by spelling chooses a different view.
     */
    public static int navigationView = 2131296638;

    public static int nav_header_username = 2131296635;

    public static int profile_image = 2131296681;

    public static int navigation_view = 2131296644;

    public static int action_search = 2131296328;

    public static int message_title = 2131296600;
    public static int message_text = 2131296599;
    public static int message_date = 2131296598;

    public static int main_coordinator_layout = 2131296571;

    public static int splash_screen_layout = 2131296759;
    public static int header_logo = 2131296510;

    public static int content_layout = 2131296416;
    public static int category = 2131296386;
    public static int launcher_image = 2131296557;
    public static int lvCategories = 2131296570;
    public static int category_name = 2131296387;
    public static int iv_category = 2131296547;
    public static int btParentCategory = 2131296372;
    public static int fsv_search_bar = 2131296495;

    public static int iv_content = 2131296549;
    public static int iv_maintenance = 2131296550;

    public static int error_headline = 2131296476;
    public static int error_message = 2131296477;
    public static int error_button = 2131296475;

    public static int language_selection_header = 2131296555;
    public static int language_selection_button_layout = 2131296554;
    public static int item_container = 2131296545;
    public static int left_icon = 2131296562;
    public static int title_text = 2131296825;
    public static int right_icon = 2131296696;
    public static int btn_share = 2131296379;

    /**
     * The four corner ids are the lowest in the class, 2131296261 to 2131296266, with 2131296263
     * and 2131296264 skipped.
     */
    public static int LeftTop = 2131296262;
    public static int LeftBottom = 2131296261;
    public static int RightTop = 2131296266;
    public static int RightBottom = 2131296265;

    public static int iv_category_arrow_right = 2131296548;
    public static int pgLoading = 2131296676;
    public static int vs_toolbar = 2131296860;
    public static int progressBar = 2131296682;
    public static int tv_category_name = 2131296842;
    public static int tv_description = 2131296843;
    public static int tv_teaser = 2131296844;

    public static int rate_now_button = 2131296688;
    public static int rate_later_button = 2131296686;
    public static int rate_never_button = 2131296687;
    public static int webView = 2131296861;

    /**
     * Ids that the code names without a value here; public.xml fixes each one.
     */
    public static int snackbarWrapper = 2131296862;
    /**
     * With snackbarWrapper, these thirteen ids run 2131296862 to 2131296874 without gaps, directly
     * after webView's 2131296861, so the block from vs_toolbar's 2131296860 upward is unbroken.
     */
    public static int btnAcceptAll = 2131296863;
    public static int btnUpdateAll = 2131296864;
    public static int categoriesRecyclerView = 2131296865;
    /**
     * content (2131296866) is a different id from content_layout (2131296416).
     */
    public static int content = 2131296866;
    public static int description = 2131296867;
    public static int headerDescription = 2131296868;
    public static int headerStatus = 2131296869;
    public static int headerTitle = 2131296870;
    public static int headerToolsSwitch = 2131296871;
    /**
     * title (2131296872) and title_text (2131296825) are distinct ids.
     */
    public static int title = 2131296872;
    public static int toolSwitch = 2131296873;
    public static int toolsRecyclerView = 2131296874;
}
