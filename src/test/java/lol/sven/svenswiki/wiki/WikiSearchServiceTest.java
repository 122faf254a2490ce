package lol.sven.svenswiki.wiki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class WikiSearchServiceTest {

    static List<String> ids(String query) {
        return WikiSearchService.search(query, Integer.MAX_VALUE).stream().map(result -> result.id().toString()).toList();
    }

    @Test
    void emptyQueryListsEverythingButAir() {
        assertEquals(List.of("minecraft:apple", "minecraft:diamond_sword", "minecraft:pig_spawn_egg", "minecraft:armor_stand",
                "minecraft:minecart", "minecraft:snowball", "minecraft:blaze", "minecraft:pig", "minecraft:zombie"), ids(""));
    }

    @Test
    void exactMatchesBeatPrefixesWhichBeatContains() {
        assertEquals(List.of("minecraft:pig", "minecraft:pig_spawn_egg"), ids("minecraft:pig"));
        assertEquals(List.of("minecraft:pig", "minecraft:pig_spawn_egg"), ids("Pig"));
        assertEquals(List.of("minecraft:apple", "minecraft:armor_stand"), ids("a").subList(0, 2));
        assertEquals(9, ids("a").size());
    }

    @Test
    void filtersNarrowByModTagAndKind() {
        assertEquals(ids(""), ids("@minecraft"));
        assertEquals(List.of("minecraft:diamond_sword"), ids("#swords"));
        assertEquals(List.of("minecraft:zombie"), ids("#minecraft:undead"));
        assertEquals(List.of("minecraft:armor_stand", "minecraft:minecart", "minecraft:snowball", "minecraft:blaze", "minecraft:pig",
                "minecraft:zombie"), ids("=mob"));
        assertEquals(ids(""), ids("=item =mobs"));
        assertEquals(List.of("minecraft:apple", "minecraft:diamond_sword", "minecraft:pig_spawn_egg", "minecraft:armor_stand",
                "minecraft:minecart", "minecraft:snowball"), ids("=item"));
    }

    @Test
    void filtersThatMatchNothingGiveNoRows() {
        assertEquals(List.of(), ids("@othermod"));
        assertEquals(List.of(), ids("#nothing"));
        assertEquals(List.of(), ids("=nothing"));
        assertEquals(List.of(), ids("sword =mob"));
    }
}
