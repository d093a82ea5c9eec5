/*
 * Turns enum-keyed sections into flat list rows. Each section gets a header row, followed either
 * by its visible items plus a "more" row when items remain and an increment is set, or, when it is
 * empty, by one status row for retry, empty, pending or loading. The full lists live in the
 * SectionedAdapter parent, and a visible prefix of each lives in visibleSections; both are
 * TreeMaps ordered by enum ordinal. setSectionItems fills both, and loadMore grows the prefix, so
 * getCount and getViewAt must agree on the row layout. getViewAt also records per-position enabled
 * flags, which isEnabled reads.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/*
 * functionality for adapter with sections which is expandable
 */
public abstract class ExpandableSectionAdapter extends SectionedAdapter {

    /**
     * Read from the config once when the class loads. It is the item index inside a section where
     * the placeholder goes.
     */
    protected static int TYPE_PLACEHOLDER_INDEX = AppConfig.getAdSlotPosition();

    private SortedMap visibleSections;
    protected boolean placeholderShown;
    /**
     * Keyed by the boxed adapter position and filled only as getViewAt renders rows.
     */
    private Map enabledStates;

    public ExpandableSectionAdapter() {
        super();
        visibleSections = new TreeMap();
        enabledStates = new HashMap();
    }

    /**
     * With maxVisible 3 and 5 items, the visible entry is a new list of the first 3. When
     * maxVisible is 0 or less, or the list fits, the visible entry is the same list object as the
     * full one. setSection also drops any header stored for the key.
     */
    public void setSectionItems(Enum key, List list) {
        int maxVisible = getMaxVisible(key);

        if (maxVisible > 0 && list.size() > maxVisible) {
            List visibleItems = new ArrayList();
            for (int i = 0; i < maxVisible; i++) {
                visibleItems.add(list.get(i));
            }
            visibleSections.put(key, visibleItems);
        } else {
            visibleSections.put(key, list);
        }
        setSection(key, list);
        notifyDataSetChanged();
    }

    /**
     * Works on the full list from getItems, which is the same object as the visible list only when
     * setSectionItems did not truncate it. The section must exist and its list must have more than
     * TYPE_PLACEHOLDER_INDEX items, or the get call throws.
     */
    public void ensurePlaceholder(Enum sectionKey) {
        if (!getItems(sectionKey).isEmpty()) {
            // insert the placeholder only once at the ad slot position
            if (!(getItems(sectionKey).get(TYPE_PLACEHOLDER_INDEX) instanceof PlaceholderItem)) {
                getItems(sectionKey).add(TYPE_PLACEHOLDER_INDEX, new PlaceholderItem());
            }
            placeholderShown = true;
        } else {
            placeholderShown = false;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // A position that was never rendered counts as enabled.
        return enabledStates.get(position) != null ? (Boolean) enabledStates.get(position) : true;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not reachable by flat position; getItemAt takes a section key and an index into
        // that section's visible list.
        return null;
    }

    public Object getItemAt(Enum key, int position) {
        return ((List) visibleSections.get(key)).get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return visibleSections != null && visibleSections.size() > 0 ? getViewAt(position, convertView) : null;
    }

    /**
     * Counts headers, plus a "more" row per partly shown section, plus visible items, plus a
     * status row per empty section. For example, section A shows 3 of 5 items with an increment,
     * and section B is empty: 2 + 1 + 3 + 1 = 7.
     */
    @Override
    public int getCount() {
        int total = countSections();
        int empty = 0;
        int more = 0;
        int contentSize = 0;

        Iterator iter = visibleSections.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry pairs = (Map.Entry) iter.next();
            List items = (List) pairs.getValue();
            if (items != null && items.isEmpty()) {
                empty++;
            }
            if (items != null && items.size() > 0 && getIncrement((Enum) pairs.getKey()) > 0 && items.size() < getItems((Enum) pairs.getKey()).size()) {
                more++;
            }

            contentSize += items.size();
        }

        total += more + contentSize + empty;
        return total;
    }

    /**
     * Walks the sections in key order. Within each section, offset 0 is the header, offsets 1 to
     * visibleSize are items, and offset visibleSize+1 is the "more" row. For A above, rows 0 to 4
     * belong to A: header, three items, then more. Section B then starts at 5, with its header at
     * 5 and its status row at 6.
     */
    private View getViewAt(int position, View convertView) {

        boolean atSectionStart;
        boolean atSectionVisibleItems;

        int lineNumber = 1;

        View view = null;

        Iterator iter = visibleSections.entrySet().iterator();

        int overAllindex = 0;

        while (iter.hasNext()) {
            Map.Entry pairs = (Map.Entry) iter.next();
            int visibleSize = ((List) pairs.getValue()).size();
            int sectionEnd = overAllindex + visibleSize + lineNumber;
            // An empty section still takes two rows, its header and a status row.
            if (visibleSize == 0) {
                sectionEnd++;
            } else if (getIncrement((Enum) pairs.getKey()) > 0 && visibleSize < getItems((Enum) pairs.getKey()).size()) {
                sectionEnd += 1;
            }

            if (position < sectionEnd) {
                if (((List) pairs.getValue()).isEmpty()) {
                    int sectionPosition = position - overAllindex;
                    // Every row of an empty section is disabled.
                    enabledStates.put(position, false);
                    if (sectionPosition == 0) {
                        view = createHeaderView((Enum) pairs.getKey(), convertView);
                    } else if (sectionPosition == 1 && getHeader((Enum) pairs.getKey()) != null) {
                        BaseException baseException = (BaseException) getHeader((Enum) pairs.getKey());
                        if (baseException.isCode("GENERAL_NETWORK_ERROR")) {
                            view = createRetryView((Enum) pairs.getKey(), convertView);
                        } else {
                            view = createEmptyView((Enum) pairs.getKey(), convertView);
                        }
                    } else {
                        if (flaggedKeys.contains(pairs.getKey())) {
                            view = createPendingView((Enum) pairs.getKey(), convertView);
                        } else {
                            view = createLoadingView((Enum) pairs.getKey(), convertView);
                        }
                    }

                    break;
                } else {
                    atSectionStart = position >= overAllindex;
                    atSectionVisibleItems = position < sectionEnd;
                    if (atSectionStart && atSectionVisibleItems) {

                        int sectionPosition = position - overAllindex;
                        if (sectionPosition == 0) {
                            // header
                            enabledStates.put(position, false);
                            view = createHeaderView((Enum) pairs.getKey(), convertView);
                        } else if (sectionPosition > ((List) visibleSections.get(pairs.getKey())).size()) {
                            // more
                            enabledStates.put(position, false);
                            view = createMoreView((Enum) pairs.getKey(), convertView);
                        } else {
                            // No enabled flag is written for the placeholder row, so it keeps
                            // whatever was stored earlier for that position, or true.
                            if (sectionPosition - 1 == TYPE_PLACEHOLDER_INDEX && placeholderShown) {
                                view = createPlaceholderView();
                            } else {
                                enabledStates.put(position, true);
                                // Subtracting 1 for the header turns the row offset into an index
                                // in the visible list.
                                view = createRowView((Enum) pairs.getKey(), convertView, sectionPosition - 1);
                            }
                        }
                        break;
                    }
                    lineNumber++;
                    continue;
                }

            }
            // The next section starts where this one ended.
            overAllindex = sectionEnd;
        }


        return view;
    }

    /**
     * Copies up to getIncrement more items from the full list into the visible list and stops at
     * the full size. With 3 visible, an increment of 5 and 5 in total, only indices 3 and 4 are
     * added.
     */
    public void loadMore(Enum key) {

        int increment = getIncrement(key);
        int index = ((List) visibleSections.get(key)).size();
        int max = index + increment;
        while (index < max && ((List) visibleSections.get(key)).size() < getItems(key).size()) {
            ((List) visibleSections.get(key)).add(getItems(key).get(index));
            index++;
        }
        notifyDataSetChanged();
    }

    /**
     * The section starts with an empty visible list and the error as its header, so it renders as
     * a header and a status row.
     */
    public void addSection(Enum key, BaseException e) {
        visibleSections.put(key, new ArrayList());
        putHeader(key, e);
        notifyDataSetChanged();
    }

    private int countSections() {
        return visibleSections.size();
    }

    @Override
    public void clearSections() {
        if (visibleSections != null) {
            visibleSections.clear();
            super.clearSections();
        }
    }

    public void removeSection2(Enum key) {
        visibleSections.remove(key);
        removeSection(key);
    }

    public abstract View createHeaderView(Enum key, View convertView);

    public abstract View createRowView(Enum key, View convertView, int position);

    public abstract View createLoadingView(Enum key, View convertView);

    public abstract View createPlaceholderView();

    public abstract View createEmptyView(Enum key, View convertView);

    public abstract View createRetryView(Enum key, View convertView);

    public abstract View createPendingView(Enum key, View convertView);

    public abstract View createMoreView(Enum key, View convertView);

    //LOAD MORE LOGIC
    protected abstract int getMaxVisible(Enum key);

    /**
     * Above zero enables the "more" row and loadMore's step size.
     */
    protected abstract int getIncrement(Enum key);

}
