/*
 * Finds platform-specific implementations through the Java ServiceLoader, using this class's class
 * loader, and holds the IPlatformHelper implementation in a constant loaded when the class
 * initializes.
 */
package lol.sven.svenswiki.platform;

import java.util.ServiceLoader;

import lol.sven.svenswiki.Constants;
import lol.sven.svenswiki.platform.services.IPlatformHelper;

public class Services {

    // Load platform specific services
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    public static <T> T load(Class<T> clazz) {

        // Takes the first provider found. If there is none, it throws a NullPointerException that
        // names the interface.
        final T loadedService = ServiceLoader.load(clazz, Services.class.getClassLoader())
                .findFirst()
                .orElseThrow(() -> new NullPointerException("Failed to load service for " + clazz.getName()));
        Constants.LOGGER.debug("Loaded {} for service {}", loadedService, clazz);
        return loadedService;
    }
}
