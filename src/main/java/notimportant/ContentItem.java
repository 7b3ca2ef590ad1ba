package notimportant;

/**
 * An entry of the chart list: either a section header or a named item with a description.
 */
class ContentItem {
    /**
     * Entries with isSection set are headers; the others are items, and their description may be
     * empty.
     */
    final String name;
    final String desc;
    boolean isSection = false;

    ContentItem(String n, String d) {
        this.name = n;
        this.desc = d;
    }

    /**
     * Builds a section header, whose description is always empty.
     */
    ContentItem(String n) {
        this.name = n;
        this.desc = "";
        this.isSection = true;
    }
}
