/*
 * Callback that UploadQueue invokes with 0 after success and 1 after a failure.
 */
package app.renvazo.kia.org;

public abstract interface Checker {
    public abstract boolean accept(int paramInt);
}
