package lol.sven.svenswiki.wiki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lol.sven.svenswiki.gui.wiki.WikiDetailContent;
import lol.sven.svenswiki.gui.wiki.WikiDetailPanel;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class WikiDetailBuilderTest {

    static WikiDetailContent detail(String id) {
        return WikiDetailBuilder.fromResult(WikiSearchService.search(id, 1).get(0));
    }

    static List<String> sections(WikiDetailContent content) {
        return content.getSections().stream().map(WikiDetailContent.Section::getTitle).toList();
    }

    static List<String> lines(WikiDetailContent content, String section) {
        return content.getSections().stream().filter(s -> s.getTitle().equals(section)).findFirst().orElseThrow()
                .getLines().stream().map(line -> line.label() + "=" + line.value()).toList();
    }

    @Test
    void itemHasItemTagsAndComponents() {
        WikiDetailContent sword = detail("minecraft:diamond_sword");
        assertEquals("Diamond Sword", sword.getTitle());
        assertEquals(List.of("General", "Item", "Item Tags", "Item Components"), sections(sword));
        assertEquals(List.of("ID=minecraft:diamond_sword", "Namespace=minecraft", "Path=diamond_sword"), lines(sword, "General"));
        assertEquals(List.of("Registry ID=minecraft:diamond_sword", "Translation Key=item.minecraft.diamond_sword",
                "Display Name=Diamond Sword", "Max Stack Size=1", "Rarity=COMMON", "Uses Durability=true"), lines(sword, "Item"));
        assertEquals(List.of("null=#minecraft:swords"), lines(sword, "Item Tags"));
        assertEquals(List.of("minecraft:damage=0", "minecraft:max_damage=1561", "minecraft:max_stack_size=1", "minecraft:rarity=COMMON"),
                lines(sword, "Item Components"));
    }

    @Test
    void entityHasEntityAndTags() {
        WikiDetailContent zombie = detail("minecraft:zombie");
        assertEquals(List.of("General", "Entity", "Entity Tags"), sections(zombie));
        assertEquals(List.of("Registry ID=minecraft:zombie", "Translation Key=entity.minecraft.zombie", "Display Name=Zombie",
                "Width=0.6", "Height=1.95", "Category=MONSTER", "Summonable=true", "Saveable=true", "Fire Immune=false"), lines(zombie, "Entity"));
        assertEquals(List.of("null=#minecraft:undead"), lines(zombie, "Entity Tags"));
    }

    @Test
    void idThatIsBothShowsItemAndEntityWithoutEmptyTagSections() {
        WikiDetailContent armorStand = detail("minecraft:armor_stand");
        assertEquals(List.of("General", "Item", "Item Components", "Entity"), sections(armorStand));
        assertEquals("Uses Durability=false", lines(armorStand, "Item").get(5));
    }

    @Test
    void panelScrollsALineWithoutValue() {
        new Minecraft(line -> { });
        WikiDetailContent content = new WikiDetailContent();
        content.addLineToLastSection("Label", null);
        WikiDetailPanel panel = new WikiDetailPanel(0, 0, 200, 100);
        panel.setContent(content);
        assertTrue(panel.mouseScrolled(10, 10, 0, -1));
    }
}
