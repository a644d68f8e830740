package com.jalveren.fyplatform;

class BackgroundCheckRunnable
implements Runnable {
	final CheckBackgroundService service;

    BackgroundCheckRunnable(CheckBackgroundService checkBackgroundService) {
        this.service = checkBackgroundService;
    }

    @Override
    public void run() {
        // Checks every CHECK_INTERVAL_MS until running is false; an interrupt only cuts one sleep
        // short.
        while (this.service.running) {
            this.service.checkForeground();
            try {
                Thread.sleep(CheckBackgroundService.CHECK_INTERVAL_MS);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
}
