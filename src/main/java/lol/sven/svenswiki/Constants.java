/*
 * Holds the mod's shared identifier, display name and a logger named after the display name.
 */
package lol.sven.svenswiki;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "svenswiki";
    public static final String MOD_NAME = "Sven's Wiki";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);
}
