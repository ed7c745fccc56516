/*
 * Four constants naming kinds of tracking action; no other members.
 */
package a.renvazo.kia.org.sort;

public enum TrackingAction {
    LOG_ACTIVITY,
    GET_TRACKING_ID,
    VERIFY_APP_ID,
    OTHER;
}
