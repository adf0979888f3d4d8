/*
 * Holds one boolean resource id as a static int.
 */
package app.resources;

/**
 * Boolean resource ids.
 */
public abstract class Bools {

    public static int urban_airship_in_production = 2130968576;
}
