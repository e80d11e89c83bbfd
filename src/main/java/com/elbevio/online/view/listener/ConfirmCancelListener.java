/*
 * Callback with separate handlers for the confirm and cancel outcomes of a choice.
 */
package com.elbevio.online.view.listener;

public interface ConfirmCancelListener {

    void onConfirm();

    void onCancel();
}
