package com.ixtebex.lang.utils;

// placeholder task posted by BoxLog when writing to the log file
class EmptyRunnable implements Runnable {

    @Override
    public void run() {
    }

}
