/*
 * Holds the resource ids for fragment transitions: entering and exiting, each from either side.
 */
package app.resources;

/**
 * Animation resource ids for fragment transitions.
 */
public abstract class Animations {

    public static int enter_from_left = 2130837504;
    public static int enter_from_right = 2130837505;
    public static int exit_to_left = 2130837506;
    public static int exit_to_right = 2130837507;
}
