/*
 * Main-thread runnable that shows the shared plain-text toast prepared by ToastHelper.
 */
package com.duowan.bi.view;

final class ShowPlainToastTask implements Runnable {
    @Override
    public void run() {
        ToastHelper.plainToast.show();
    }
}
