/*
 * Static int ids of XML resources, read where a preference screen or the defaults are loaded.
 */
package app.resources;

/**
 * XML resource ids: preference screens and the Remote Config defaults.
 */
public abstract class XmlRes {

    public static int app_prefs = 2131951616;
    public static int gdpr_prefs = 2131951617;
    public static int prefs_empty_category = 2131951618;
    public static int remote_config = 2131951619;
}
