package a.renvazo.kia.service;

/**
 * Closes the load task's progress dialog if it is still showing; errors are printed, not thrown.
 */
final class DismissTask implements Runnable {

    /**
     * @param task the load task whose progress dialog is closed
     */
    DismissTask(final LoadTask task) {
        super();
        fetcher = task;
    }
    
    @Override
    public void run() {
        try {
        if(fetcher.travelList.progressDialog.isShowing()) {
            fetcher.travelList.progressDialog.dismiss();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    final LoadTask fetcher;
}
