/*
 * Decides whether a tapped overlay item at index i is accepted.
 */
package app.renvazo.kia.org.map;

public interface ItemFilter {

    boolean accept(int i);

}
