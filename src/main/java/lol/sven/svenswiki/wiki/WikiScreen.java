/*
 * Shows the wiki as a non-pausing overlay: a sidebar with a search bar and result list, a detail
 * panel filling the rest, and close and sidebar-toggle buttons. Picking a result builds its
 * content through WikiDetailBuilder and shows it in the panel. All layout happens in init, and
 * every change of sidebar state goes through rebuildWidgets, which clears the widgets and runs
 * init again; the selected content and collapse flags are fields so they survive those rebuilds.
 */
package lol.sven.svenswiki.wiki;

import java.util.List;

import lol.sven.svenswiki.gui.BackgroundPanel;
import lol.sven.svenswiki.gui.TransparentButton;
import lol.sven.svenswiki.gui.wiki.SearchBar;
import lol.sven.svenswiki.gui.wiki.SearchResultsList;
import lol.sven.svenswiki.gui.wiki.WikiDetailContent;
import lol.sven.svenswiki.gui.wiki.WikiDetailPanel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class WikiScreen extends Screen {

    private final Screen parent;
    private SearchBar searchBar;
    private TransparentButton closeButton;
    private TransparentButton settingsButton;
    private TransparentButton toggleSidebarButton;
    private WikiDetailPanel detailPanel;
    private SearchResultsList resultsList;
    private String searchQuery = "";
    private WikiDetailContent selectedContent;
    private boolean sidebarCollapsed;
    /**
     * Once the toggle button is pressed this stays true, so init stops choosing the collapse state
     * from the width; a result click on a narrow screen still collapses the sidebar.
     */
    private boolean sidebarManuallyToggled;

    private static final int PADDING = 8;
    private static final int BUTTON_SIZE = 20;
    private static final int BUTTON_PADDING = 4;
    private static final int SEARCHBAR_HEIGHT = 20;
    private static final int SIDEBAR_WIDTH = 250;
    private static final int COLLAPSED_SIDEBAR_WIDTH = 20;

    public WikiScreen(Screen parent) {

        super(Component.literal("Wiki"));
        this.parent = parent;
        this.selectedContent = new WikiDetailContent();
        this.selectedContent.setTitle("Nothing selected");
        this.selectedContent.setSubtitle("Click an item or entity in the search results");
    }

    @Override
    protected void init() {

        super.init();

        // Narrow when the detail panel beside an open sidebar would get less than 60% of the
        // screen width: width 400 leaves 400-274-16-20=90, below 240; width 1000 leaves 690, above
        // 600. The cut-off lies at a width of 775.
        boolean narrow = ((this.width - (SIDEBAR_WIDTH + PADDING * 3) - (PADDING * 2) - BUTTON_SIZE) < this.width * 0.6f);
        if (!sidebarManuallyToggled) {
            // Auto-collapse needs a selection, so the first view on a narrow screen still shows
            // the search sidebar.
            this.sidebarCollapsed = narrow && hasSelectedContent();
        }
        int sidebarWidth = this.sidebarCollapsed ? COLLAPSED_SIDEBAR_WIDTH : SIDEBAR_WIDTH;

        this.addRenderableOnly(new BackgroundPanel(0, 0, this.width, this.height, 0x60000000));
        if (!this.sidebarCollapsed) {
            this.addRenderableOnly(new BackgroundPanel(PADDING, PADDING + BUTTON_SIZE + PADDING, sidebarWidth, this.height - (PADDING * 3) - SEARCHBAR_HEIGHT, 0x80000000, true));
        }

        this.closeButton = new TransparentButton(
                this.width - PADDING - BUTTON_SIZE,
                PADDING,
                BUTTON_SIZE,
                BUTTON_SIZE,
                Component.literal("x"),
                this::onClose
        );
        this.addRenderableWidget(this.closeButton);

        this.toggleSidebarButton = new TransparentButton(
                PADDING,
                PADDING,
                BUTTON_SIZE,
                BUTTON_SIZE,
                Component.literal(this.sidebarCollapsed ? ">" : "<"),
                () -> {
                    this.sidebarCollapsed = !this.sidebarCollapsed;
                    this.sidebarManuallyToggled = true;
                    rebuildWidgets();
                }
        );
        this.addRenderableWidget(this.toggleSidebarButton);

        // With the sidebar open the panel starts at x=266 and is width-302 wide; collapsed it
        // starts at x=36 and is width-72 wide, leaving room for the close button on the right.
        int detailPanelX = sidebarWidth + (PADDING * 2);
        int detailPanelY = PADDING;
        int detailPanelWidth = this.width - detailPanelX - (PADDING * 2) - BUTTON_SIZE;
        int detailPanelHeight = this.height - (PADDING * 2);
        this.detailPanel = new WikiDetailPanel(detailPanelX, detailPanelY, detailPanelWidth, detailPanelHeight);
        this.addRenderableWidget(this.detailPanel);

        if (!this.sidebarCollapsed) {
            int searchBarX = PADDING + BUTTON_SIZE + BUTTON_PADDING;
            int searchBarY = PADDING;
            this.searchBar = new SearchBar(
                    searchBarX, searchBarY, SIDEBAR_WIDTH - (PADDING * 3), SEARCHBAR_HEIGHT,
                    this::updateSearchResults
            );
            this.addRenderableWidget(this.searchBar);

            int resultsY = 50;
            int resultsHeight = this.height - resultsY - (PADDING * 2);
            this.resultsList = new SearchResultsList(
                    PADDING * 2, resultsY, SIDEBAR_WIDTH - (PADDING * 3), resultsHeight,
                    result -> {
                        this.selectedContent = WikiDetailBuilder.fromResult(result);
                        this.detailPanel.setContent(this.selectedContent);
                        // narrow is captured from the init call that built this list, so a click
                        // collapses the sidebar only if the screen was narrow at that time.
                        if (narrow) {
                            this.sidebarCollapsed = true;
                            this.rebuildWidgets();
                        }
                    }
            );
            this.addRenderableWidget(this.resultsList);

            // The list is refilled on each init from an empty-query search capped at
            // Integer.MAX_VALUE, so after a rebuild it shows that search's results rather than
            // those of an earlier query.
            updateSearchResults(WikiSearchService.search("", Integer.MAX_VALUE));
        } else {
            // Nulled so mouseClicked and updateSearchResults skip them while the sidebar is
            // collapsed.
            this.searchBar = null;
            this.resultsList = null;
        }

        // Puts the current selection into the newly created panel after every rebuild.
        this.detailPanel.setContent(this.selectedContent);
    }

    private boolean hasSelectedContent() {
        // Judged by the placeholder title set in the constructor; a result whose title is exactly
        // that string counts as nothing selected.
        return this.selectedContent != null && !"Nothing selected".equals(this.selectedContent.getTitle());
    }

    public void rebuildWidgets() {
        this.clearWidgets();
        this.init();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {

        // Widgets get the click first; a click on the search bar then forces focus onto it and
        // reports handled, while any other click drops its focus.
        boolean handled = super.mouseClicked(event, doubleClick);

        if (this.searchBar != null && this.searchBar.isMouseOver(event.x(), event.y())) {
            this.setFocused(this.searchBar);
            this.searchBar.setFocused(true);
            return true;
        }

        if (this.searchBar != null) {
            this.searchBar.setFocused(false);
        }

        return handled;
    }

    @Override
    public void onClose() {

        Minecraft.getInstance().setScreen(this.parent);
    }

    @Override
    public boolean isPauseScreen() {

        return false;
    }

    public static void open(Minecraft minecraft) {

        // The current screen becomes the parent that onClose returns to; it is null when no screen
        // is open.
        minecraft.setScreen(new WikiScreen(minecraft.screen));
    }

    private void updateSearchResults(List<WikiSearchResult> results) {

        if (this.resultsList != null) {
            this.resultsList.setResults(results);
        }
    }
}
