/*
 * Stand-in for Realm's internal Table (see io/realm/Realm.java): the column names of one class.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final List<String> columnNames = new ArrayList<>();

    /**
     * Always 0 in this stub, since no column is ever added.
     */
    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }
}
