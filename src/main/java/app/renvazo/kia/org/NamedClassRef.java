/*
 * Pairs a name with a Class and an action string; the two-argument constructor uses an empty
 * action.
 */
package app.renvazo.kia.org;

public final class NamedClassRef {

    public Class type;
    public String action;
    public String name;

    public NamedClassRef(String str, Class cls, String str2) {
        this.type = cls;
        this.name = str;
        this.action = str2;
    }

    public NamedClassRef(String str, Class cls) {
        this(str, cls, "");
    }
}
