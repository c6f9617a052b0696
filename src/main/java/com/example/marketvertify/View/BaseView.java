/*
 * Contract for screens to show or hide progress and display messages.
 */
package com.example.marketvertify.View;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String msg);
}
