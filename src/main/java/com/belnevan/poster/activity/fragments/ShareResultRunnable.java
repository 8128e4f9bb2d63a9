package com.belnevan.poster.activity.fragments;

/**
 * The success flag is the loading state passed from ShareImageTask.setLoading.
 */
class ShareResultRunnable implements Runnable {
    final ShareImageTask task;
    final boolean success;

    ShareResultRunnable(ShareImageTask task, boolean success) {
        super();
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        EditFragment fragment = (EditFragment)this.task.fragmentRef.get();
        // The weak reference is read again on the UI thread, since the fragment may be gone by
        // then.
        if(fragment != null && fragment.isAdded()) {
            fragment.setSharingProgressVisible(this.success);
        }
    }
}
