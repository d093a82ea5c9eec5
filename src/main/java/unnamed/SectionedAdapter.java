/*
 * Keeps enum-keyed section lists in a TreeMap created by setSection, a lazily created map of
 * per-section header objects, and a list of flagged keys. putHeader gives a section a header and
 * resets its list to empty, while setSection stores content and removes the header. getCount
 * counts one row per section, one per item and one per header. For example, one section with 4
 * items and one with only a header give 2 + 4 + 1 = 7.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class SectionedAdapter extends BaseAdapter {
	
	SortedMap sections;
	List flaggedKeys;
	Map headers;

	public SectionedAdapter() {
		flaggedKeys = new ArrayList();
	}

	@Override
	public int getCount() {
		int total = 0;
		if (sections != null) {
			int contentSize = 0;
	
			Iterator iter = sections.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry pairs = (Map.Entry) iter.next();
				if (pairs.getValue() != null) {
					contentSize += ((List) pairs.getValue()).size();
				}
			}
	
			int sectionsSize = sections.size();
			total = sectionsSize + contentSize;
		}
	
		if (headers != null) {
			total += headers.size();
		}
	
		return total;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void putHeader(Enum key, Object title) {
		if (headers == null) {
			headers = new HashMap();
		}
		headers.put(key, title);
		
		// Before any setSection call, the header alone is recorded.
		if (sections != null) {
			sections.put(key, new ArrayList());
		}
	}
	
	public List getItems(Enum key) {
		return sections != null ? (List) sections.get(key) : null;
	}

	public Object getHeader(Enum key) {
		return headers != null ? headers.get(key) : null;
	}
	
	public void addFlagged(Enum key) {
		flaggedKeys.add(key);
	}

	public void removeFlagged(Enum key) {
		flaggedKeys.remove(key);
	}

	public Map getSections() {
		return sections;
	}

	public void setSection(Enum title, List list) {
		if (sections == null) {
			sections = new TreeMap();
		}
		sections.put(title, list);
		if (headers != null) {
			headers.remove(title);
		}
	}
	
	public void clearSections() {
		if (sections != null) {
			sections.clear();
		}
	}

	public void removeSection(Enum key) {
		// Requires setSection to have created the map first.
		sections.remove(key);
	}

}
