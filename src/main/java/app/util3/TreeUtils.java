/*
 * Lists each level-0 row followed by its direct children, keeping input order. Rows whose parent
 * is not a level-0 row are left out.
 */
package app.util3;

import com.velberio.minishop.domain.dbobjects.TreeItemObj;

import java.util.ArrayList;

public class TreeUtils {
    public static <T extends TreeItemObj> ArrayList<T> flattenTree(ArrayList<T> rows) {
        ArrayList<T> all = new ArrayList<>();
        ArrayList<T> top = new ArrayList<>();
        ArrayList<T> subs;

        for (T it : rows) {
            if (it.getLevel() == 0) {
                top.add(it);
            }
        }

        // This changes the caller's list by removing its level-0 rows.
        rows.removeAll(top);
        for (T it : top) {
            all.add(it);
            long id = it.getId();
            subs = new ArrayList<>();
            for (T it2 : rows) {
                if (it2.getParentId() == id)
                    subs.add(it2);
            }
            all.addAll(subs);
        }
        return all;
    }
}
