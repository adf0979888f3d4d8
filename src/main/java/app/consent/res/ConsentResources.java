/*
 * Holds fixed integer identifiers for the consent screens' layouts as public static fields, each
 * marked as a layout resource so lint checks where they are passed.
 */
package app.consent.res;

import androidx.annotation.LayoutRes;

public abstract class ConsentResources {

    @LayoutRes
    public static int consent_category_item_view = 0x7f0c0023;

    @LayoutRes
    public static int consent_tool_item_view = 0x7f0c0024;

    @LayoutRes
    public static int fragment_consent_modal_settings = 0x7f0c003f;

    @LayoutRes
    public static int fragment_consent_settings = 0x7f0c0040;

    @LayoutRes
    public static int fragment_consent_tools = 0x7f0c0041;

    @LayoutRes
    public static int modal_consent = 0x7f0c005c;

}
