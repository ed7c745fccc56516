/*
 * Units in which distances are shown: kilometres or miles.
 */
package app.renvazo.kia.org;

public enum DistanceUnit {

    KM,
    Miles;

}
