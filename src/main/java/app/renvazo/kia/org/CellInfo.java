package app.renvazo.kia.org;

/**
 * Per-row data handed to TableCellListener: row position, the adapter's row count, the item and
 * whether the row is a group header. It has no setters, so values are fixed once built.
 */
public final class CellInfo {

    private Object item;
    private int position;
    private int count;
    private boolean header;

    public CellInfo(boolean header, int position, int count, Object object) {
        this.header = header;
        this.item = object;
        this.position = position;
        this.count = count;
    }

    public final boolean isHeader() {
        return header;
    }

    public final Object getItem() {
        return item;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getCount() {
        return this.count;
    }

}
