/*
 * Holds four mutable static int ids, 2131558402 to 2131558405, one per named menu field.
 */
package app.resources;

public abstract class Menus {

    public static int menu_bottom_navigation = 2131558403;
    public static int menu_bottom_appbar = 2131558402;

    public static int menu_search = 2131558405;

    public static int menu_pdp = 2131558404;
}
