/*
 * Getter-only interface for two name lists, three boolean flags and two int values.
 */
package app.remote;

import java.util.List;

public interface SettingsSource {
    public List<String> getIncludedNames();

    public List<String> getExcludedNames();

    public boolean isEnabled();

    public boolean isAllowed();

    public int getLimit();

    public boolean isOverridden();

    public int getVersion();
}
