/*
 * Maps the option-page keys to the English text shown on screen and in the share chooser.
 */
package app.language;

/**
 * Labels of the options page and the share chooser.
 */
public enum SettingsLabel {
    moreApps("More apps"),
    share("Share"),
    rate("Rate"),
    shareTitle("Share this app");

    private final String label;

    SettingsLabel(String label) { this.label = label; }

    /**
     * Gives a SettingsLabel's label and any other enum's toString().
     */
    public static String labelFor(Enum id) {
        // A null id fails the instanceof test and then throws NullPointerException on toString.
        return id instanceof SettingsLabel ? ((SettingsLabel) id).label : id.toString();
    }
}
