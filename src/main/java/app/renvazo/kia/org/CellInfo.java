package app.renvazo.kia.org;

/**
 * Per-row data handed to TableCellListener: row position, the adapter's row count, the item and a
 * selection flag. It has no setters, so values are fixed once built.
 */
public final class CellInfo {

    private Object item;
    private int position;
    private int count;
    private boolean selected;

    public CellInfo(boolean selected, int position, int count, Object object) {
        this.selected = selected;
        this.item = object;
        this.position = position;
        this.count = count;
    }

    public final boolean getSelected() {
        return selected;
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
