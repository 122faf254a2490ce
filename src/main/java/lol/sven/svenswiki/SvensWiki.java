/*
 * Mod entry point registered under MOD_ID; its constructor runs CommonClass.init when the loader
 * builds it.
 */
package lol.sven.svenswiki;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(Constants.MOD_ID)
public class SvensWiki {

    public SvensWiki(IEventBus modBus) {
        CommonClass.init();
    }
}
