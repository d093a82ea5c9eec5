/*
 * Holds video sections and flattens them into one ordered list of VideoQuery entries. setSections
 * sorts each section's children by index. getSortedItems builds the flat list on first use and
 * keeps it in sortedItems. In that list, all Hero entries come before all List entries, and each
 * group is ordered by page. toSectionResult and toItemResult turn sections and items into
 * VideoQuery values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SectionedResults extends BaseResponse {

    private List sections;
    /**
     * Filled lazily by getSortedItems and never emptied here, so a later setSections call does not
     * rebuild a list that is already filled.
     */
    private List sortedItems = new ArrayList();

    Comparator itemOrder;
    Comparator subItemOrder;

    public SectionedResults() {
        itemOrder = new ResultOrderComparator(this);
        subItemOrder = new SubItemOrderComparator(this);
    }

    public List getSections() {
        return sections;
    }

    /**
     * Linear search that returns the first section whose title equals etag, or null when nothing
     * matches or sections is unset.
     */
    public VideoNode findSection(String etag) {

        VideoNode result = null;
        if (sections != null) {

            for (Iterator i = sections.iterator(); i.hasNext();) {
                VideoNode section = (VideoNode) i.next();
                if (section.getTitle().equals(etag)) {
                    result = section;
                    break;
                }
            }
        }

        return result;
    }

    public void setSections(List sections) {

        if (sections != null) {
            for (Iterator i = sections.iterator(); i.hasNext();) {
                VideoNode section = (VideoNode) i.next();
                // Sorting works in place, so each section's children list must be modifiable.
                Collections.sort(section.getChildren(), subItemOrder);
            }
        }

        this.sections = sections;
    }

    public List getSortedItems() {

        // The list is rebuilt only while empty. If the sections yield no Hero or List entries,
        // sortItems runs again on every call.
        if ((sections != null) && sortedItems.size() == 0) {
            sortItems();
        }

        return sortedItems;

    }

    // Hero entries come first, then list entries, each group sorted on its own
    private void sortItems() {

        List featured = new ArrayList();

        VideoNode section;

        for (Iterator i = sections.iterator(); i.hasNext();) {

            section = (VideoNode) i.next();

            // A section and its children are checked separately, so a Hero item inside a List
            // section still joins the Hero group.
            if (section.getKind() == DisplayType.Hero) {
                featured.add(toSectionResult(section));
            }

            VideoItem item;
            for (Iterator j = section.getChildren().iterator(); j.hasNext();) {

                item = (VideoItem) j.next();

                if (item.getKind() == DisplayType.Hero) {
                    featured.add(toItemResult(item, section));
                }

            }

        }

        // Each group is sorted before it is appended, so page order never mixes the groups. For
        // example, Hero pages 3 and 1 plus List page 0 give the order 1, 3, 0.
        Collections.sort(featured, itemOrder);
        sortedItems.addAll(featured);

        // The scratch list is reused for the second pass, so it must be emptied first.
        featured.clear();

        VideoNode s;
        for (Iterator i = sections.iterator(); i.hasNext();) {

            s = (VideoNode) i.next();

            // Entries whose kind is neither Hero nor List appear in neither pass.
            if (s.getKind() == DisplayType.List) {
                featured.add(toSectionResult(s));
            }

            VideoItem item;
            for (Iterator j = s.getChildren().iterator(); j.hasNext();) {

                item = (VideoItem) j.next();

                if (item.getKind() == DisplayType.List) {
                    featured.add(toItemResult(item, s));
                }

            }

        }

        Collections.sort(featured, itemOrder);
        sortedItems.addAll(featured);

        featured.clear();

    }

    private VideoQuery toItemResult(VideoItem item, VideoNode section) {

        VideoQuery result = new VideoQuery();
        result.setLocale(section.getTitle());
        result.setToken(Integer.toString(item.getIndex()));
        result.setRegion(item.getDescription());
        result.setFilter(item.getUrl());
        result.setQuery(section.getLabel());

        // The item's thumbnail is used when present; otherwise the section URL is used.
        if (GeneralUtils.isEmpty(item.getThumbnail())) {
            result.setSort(section.getUrl());
        } else {
            result.setSort(item.getThumbnail());
        }

        // Active marks a section that has more than one child.
        result.setActive(section.getChildren().size() > 1);

        // Items of a series become episodes, and they use their URL as the region when the
        // description is empty.
        if (section instanceof SeriesNode) {
            result.setContentType(ContentType.Episode);
            if (GeneralUtils.isEmpty(result.getRegion())) {
                result.setRegion(item.getUrl());
            }
        }

        if (section instanceof GalleryNode) {
            result.setContentType(ContentType.VideoClip);
        }

        return result;
    }

    private VideoQuery toSectionResult(VideoNode section) {

        VideoQuery result = new VideoQuery();
        result.setLocale(section.getTitle());
        result.setRegion(section.getCode());
        result.setFilter(section.getDescription());
        result.setQuery(section.getLabel());
        result.setSort(section.getUrl());

        result.setActive(section.getChildren().size() > 1);

        // Series sections replace the plain URL and code with their playback thumbnail and
        // playback description.
        if (section instanceof SeriesNode) {
            result.setContentType(ContentType.VideoSeries);
            result.setSort(section.getPlaybackThumbnail());
            result.setRegion(section.getPlaybackDescription());
        }

        if (section instanceof GalleryNode) {
            result.setContentType(ContentType.VideoGallery);
        }

        return result;
    }

    /**
     * Error responses have no sections, so getSortedItems on them returns an empty list.
     */
    public static SectionedResults networkError() {
        SectionedResults result = new SectionedResults();
        result.setError(new BaseException("GENERAL_NETWORK_ERROR", "", null));
        return result;
    }

    public static SectionedResults withError(String code, String message) {
        SectionedResults result = new SectionedResults();
        result.setError(new BaseException(code, message, null));
        return result;
    }

}
