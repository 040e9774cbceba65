package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertControllerPostRunnable implements Runnable {
    public final View anchorView;
    public final AlertController controller;
    public final View contentView;

    public AlertControllerPostRunnable(AlertController alertController, View view, View view2) {
        this.controller = alertController;
        this.anchorView = view;
        this.contentView = view2;
    }

    @Override
    public final void run() {
        // Reads controller.w when the runnable runs, not when it is built.
        AlertController.c(this.controller.w, this.anchorView, this.contentView);
    }
}
