package lol.sven.svenswiki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import standin.Client;

/**
 * Drives the mod as a player would, through the stand-in client's commands
 */
class WikiClientTest {

    private static final String OPEN_WIKI = "text 453 496 \"Open Wiki\"";
    private static final String HINT = "text 37 14 \"Search items and entities...\"";

    /** Opens the pause menu, clicks Open Wiki, runs the commands; returns each frame's lines, its screen first */
    static List<List<String>> frames(String... commands) throws Exception {
        List<List<String>> frames = new ArrayList<>();
        for (String line : Client.run(Stream.concat(Stream.of("pause", "click 480 500"), Stream.of(commands)).toArray(String[]::new))) {
            if (!line.contains(" ")) {
                frames.add(new ArrayList<>());
            }
            if (!frames.isEmpty()) {
                frames.get(frames.size() - 1).add(line);
            }
        }
        return frames;
    }

    @Test
    void pauseMenuButtonOpensTheWikiAndCloseReturns() throws Exception {
        List<String> output = Client.run("pause", "frame", "click 480 500", "frame", "click 944 16", "frame", "key escape");
        List<String> firstWiki = output.subList(output.indexOf("WikiScreen"), output.lastIndexOf("PauseScreen"));
        assertEquals(List.of("PauseScreen", OPEN_WIKI, "sound minecraft:ui.button.click"), output.subList(0, 3));
        assertTrue(firstWiki.containsAll(List.of(HINT, "text 44 56 \"Apple\"", "text 278 20 \"Nothing selected\"")));
        assertEquals(List.of("sound minecraft:ui.button.click", "PauseScreen", OPEN_WIKI), output.subList(output.size() - 3, output.size()));

        List<List<String>> escaped = frames("key escape", "frame");
        assertEquals(List.of("PauseScreen", OPEN_WIKI), escaped.get(0));
    }

    @Test
    void platformHelperAnswersInTheStartedClient() throws Exception {
        Client.run();
        Class<?> services = Class.forName("lol.sven.svenswiki.platform.Services", true, Thread.currentThread().getContextClassLoader());
        Object platform = services.getField("PLATFORM").get(null);
        assertEquals("NeoForge", platform.getClass().getMethod("getPlatformName").invoke(platform));
        assertEquals(true, platform.getClass().getMethod("isModLoaded", String.class).invoke(platform, "svenswiki"));
        assertEquals(false, platform.getClass().getMethod("isModLoaded", String.class).invoke(platform, "othermod"));
        assertEquals("development", platform.getClass().getMethod("getEnvironmentName").invoke(platform));
    }

    @Test
    void typingFiltersTheResultsAndBackspaceWidensThem() throws Exception {
        List<List<String>> frames = frames("click 100 20", "type =mob", "frame",
                "key backspace", "key backspace", "key backspace", "key backspace", "frame");
        assertTrue(frames.get(0).containsAll(List.of("text 37 14 \"=mob\"", "text 44 56 \"Armor Stand\"", "text 44 266 \"Zombie\"")));
        assertFalse(frames.get(0).contains("text 44 56 \"Apple\""));
        assertTrue(frames.get(1).contains("text 44 56 \"Apple\""));
    }

    @Test
    void choosingARowShowsItsDetail() throws Exception {
        List<String> detail = frames("click 100 110", "frame").get(0);
        assertTrue(detail.containsAll(List.of("text 278 20 \"Diamond Sword\"", "text 278 33 \"minecraft:diamond_sword\"", "text 278 52 \"General\"",
                "text 278 148 \"Item\"", "text 278 313 \"Item Tags\"", "text 286 328 \"#minecraft:swords\"", "text 278 353 \"Item Components\"")));
    }

    @Test
    void sidebarTogglesAndCollapsesOnANarrowWindow() throws Exception {
        List<List<String>> frames = frames("click 18 18", "frame", "click 18 18", "frame", "size 427 240", "click 100 110", "frame");
        assertTrue(frames.get(0).contains("text 15 14 \">\""));
        assertFalse(frames.get(0).contains(HINT));
        assertTrue(frames.get(1).containsAll(List.of("text 15 14 \"<\"", HINT)));
        assertTrue(frames.get(2).containsAll(List.of("text 15 14 \">\"", "text 48 20 \"Diamond Sword\"")));
        assertFalse(frames.get(2).contains(HINT));
    }

    @Test
    void listScrollStopsAtTheLastAndFirstRow() throws Exception {
        List<List<String>> frames = frames("size 960 300", "scroll 100 150 -100", "wait 500", "frame", "scroll 100 150 100", "wait 500", "frame");
        assertTrue(frames.get(0).contains("text 44 256 \"Zombie\""));
        assertFalse(frames.get(0).contains("text 44 56 \"Apple\""));
        assertTrue(frames.get(1).contains("text 44 56 \"Apple\""));
    }
}
