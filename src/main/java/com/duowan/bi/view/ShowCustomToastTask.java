/*
 * Main-thread runnable that shows the shared custom toast prepared by ToastHelper.
 */
package com.duowan.bi.view;

final class ShowCustomToastTask implements Runnable {
    @Override
    public void run() {
        ToastHelper.customToast.show();
    }
}
