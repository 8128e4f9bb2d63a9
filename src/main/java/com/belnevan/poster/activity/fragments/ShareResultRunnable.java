/*
 * Posted to the UI thread by ShareImageTask to show or hide the fragment's sharing progress; does
 * nothing once the fragment is collected or no longer added.
 */
package com.belnevan.poster.activity.fragments;

class ShareResultRunnable implements Runnable {
    final ShareImageTask task;
    final boolean loading;

    ShareResultRunnable(ShareImageTask task, boolean loading) {
        super();
        this.task = task;
        this.loading = loading;
    }

    @Override
    public void run() {
        EditFragment fragment = this.task.fragmentRef.get();
        if(fragment != null && fragment.isAdded()) {
            fragment.setSharingProgressVisible(this.loading);
        }
    }
}
