/*
 * Holds video sections and flattens them into VideoQuery entries for display. setSections sorts
 * each section's children by index. getSortedItems builds a cached list once: Hero-kind sections
 * and items come first, then List-kind ones, and each group is ordered by page. Sections and items
 * of any other kind are left out. toSectionEntry and toItemEntry copy section and item fields into
 * query slots and set the content type from the section's subclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeaturedShowtimeList extends BaseItem {

    private List sections;
    /**
     * Cache that buildSortedItems fills; while it is empty, the entries count as not yet built.
     */
    private List sortedItems = new ArrayList();

    Comparator byDate = new DateComparator2(this);
    Comparator byIndex = new IndexComparator(this);

    public List getSections() {
        return sections;
    }

    /**
     * Compares the argument with each section's title, not its code. The first match wins, and the
     * result is null when nothing matches or no sections are set.
     */
    public VideoNode findSection(String code) {
        if (sections != null) {
            for (VideoNode child : (List<VideoNode>)sections) {
                if (child.getTitle().equals(code))
                    return child;
            }
        }

        return null;
    }

    public void setSections(List sections) {
        if (sections != null) {
            for (VideoNode section : (List<VideoNode>)sections) {
                // Sorts each section's child list in place by ascending getIndex, so the caller's
                // lists are reordered.
                Collections.sort(section.getChildren(), byIndex);
            }
        }

        this.sections = sections;
    }

    public List getSortedItems() {
        // Rebuilds only while the cache is empty. setSections does not clear it, so entries built
        // from earlier sections remain after new ones are set. Sections that yield no Hero or List
        // entries are rebuilt on every call.
        if (sections != null && sortedItems.size() == 0)
            buildSortedItems();

        return sortedItems;
    }

    private void buildSortedItems() {
        List sorted = new ArrayList();

        // promote items tagged with 'Hero' to top of sorted list
        for (VideoNode section : (List<VideoNode>)sections) {
            if (section.getKind() == DisplayType.Hero)
                sorted.add(toSectionEntry(section));

            for (VideoItem item : (List<VideoItem>)section.getChildren()) {
                if (item.getKind() == DisplayType.Hero) {
                    sorted.add(toItemEntry(item, section));
                }
            }
        }

        // Collections.sort is stable, so entries on the same page keep section order, and a
        // section's own entry stays ahead of its items.
        Collections.sort(sorted, byDate);
        sortedItems.addAll(sorted);
        sorted.clear();

        // items tagged with 'List' follow the 'Hero' items
        for (VideoNode section : (List<VideoNode>)sections) {
            if (section.getKind() == DisplayType.List)
                sorted.add(toSectionEntry(section));

            for (VideoItem item : (List<VideoItem>)section.getChildren()) {
                if (item.getKind() == DisplayType.List) {
                    sorted.add(toItemEntry(item, section));
                }
            }
        }

        Collections.sort(sorted, byDate);
        sortedItems.addAll(sorted);
        sorted.clear();
    }

    private VideoQuery toItemEntry(VideoItem item, VideoNode topic) {
        VideoQuery result = new VideoQuery();

        result.setLocale(topic.getTitle());
        // The item's index is carried as a decimal string in the token slot.
        result.setToken(Integer.toString(item.getIndex()));
        result.setRegion(item.getDescription());
        result.setFilter(item.getUrl());
        result.setQuery(topic.getLabel());

        // Falls back to the section's url when the item has no thumbnail.
        if (GeneralUtils.isEmpty(item.getThumbnail()))
            result.setSort(topic.getUrl());
        else
            result.setSort(item.getThumbnail());

        // active when the section holds more than one item
        result.setActive(topic.getChildren().size() > 1);

        if (topic instanceof SeriesNode) {
            result.setContentType(ContentType.Episode);

            // The locale holds the section title; when that is empty, the item url replaces the
            // description in the region slot.
            if (GeneralUtils.isEmpty(result.getLocale()))
                result.setRegion(item.getUrl());
        }

        if (topic instanceof GalleryNode)
            result.setContentType(ContentType.VideoClip);

        return result;
    }

    private VideoQuery toSectionEntry(VideoNode node) {
        VideoQuery result = new VideoQuery();

        result.setLocale(node.getTitle());
        result.setRegion(node.getCode());
        result.setFilter(node.getDescription());
        result.setQuery(node.getLabel());
        result.setSort(node.getUrl());

        // active when the section holds more than one item
        result.setActive(node.getChildren().size() > 1);

        if (node instanceof SeriesNode) {
            result.setContentType(ContentType.VideoSeries);
            // Series sections replace the url and the code with their playback thumbnail and
            // playback description.
            result.setSort(node.getPlaybackThumbnail());
            result.setRegion(node.getPlaybackDescription());
        }

        if (node instanceof GalleryNode)
            result.setContentType(ContentType.VideoGallery);

        return result;
    }
}
