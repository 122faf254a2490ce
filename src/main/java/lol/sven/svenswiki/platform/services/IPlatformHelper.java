package lol.sven.svenswiki.platform.services;

public interface IPlatformHelper {

    /**
     * @return Platform name
     */
    String getPlatformName();

    /**
     * @param modId Mod Identifier
     * @return true if mod loaded or false if not
     */
    boolean isModLoaded(String modId);

    /**
     * @return true if dev environment or false if not
     */
    boolean isDevelopmentEnvironment();

    /**
     * @return "development" if dev environment or "production" if not
     */
    default String getEnvironmentName() {

        return isDevelopmentEnvironment() ? "development" : "production";
    }
}
