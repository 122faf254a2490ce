/*
 * init logs one info line naming the mod and the platform and environment that Services.PLATFORM
 * reports.
 */
package lol.sven.svenswiki;

import lol.sven.svenswiki.platform.Services;

public class CommonClass {

    public static void init() {

        Constants.LOGGER.info("{} started on {} in the {} environment", Constants.MOD_NAME, Services.PLATFORM.getPlatformName(), Services.PLATFORM.getEnvironmentName());
    }
}
