/*
 * Holds a detail page as a title, a subtitle and an ordered list of sections, where each section
 * holds label/value lines. Callers add a section first and then append lines, which always go to
 * the most recently added section.
 */
package lol.sven.svenswiki.gui.wiki;

import java.util.ArrayList;
import java.util.List;

public class WikiDetailContent {
    private String title = "";
    private String subtitle = "";
    /**
     * The getter returns this same list, not a copy, so callers' edits change the content.
     */
    private final List<Section> sections = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Section> getSections() {
        return sections;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void addSection(String title) {
        sections.add(new Section(title));
    }

    public void addLineToLastSection(String label, String value) {
        // With no section yet, a default "Info" section is created so the line is kept rather than
        // failing on index -1.
        if (sections.isEmpty()) {
            sections.add(new Section("Info"));
        }

        sections.get(sections.size() - 1).lines.add(new Line(label, value));
    }

    public static class Section {
        private final String title;
        /**
         * Package-visible so the outer class can append lines directly.
         */
        final List<Line> lines = new ArrayList<>();

        public Section(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public record Line(String label, String value) {
    }
}
