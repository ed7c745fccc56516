package a.renvazo.kia.route;

/**
 * One node of the roadside problem tree as the server sends it. CategoryCache keeps them by parent.
 */
public final class Category {
    public String categoryId = "";
    public String categoryName = "";
    public String contentText = "";
    /** Set on a leaf only: "T6" asks for a tow, "-1" goes back Home. */
    public String problemStatus = "";
}
