package com.jalveren.fyplatform;

class BackgroundCheckRunnable
implements Runnable {
	final CheckBackgroundService service;

    BackgroundCheckRunnable(CheckBackgroundService checkBackgroundService) {
        this.service = checkBackgroundService;
    }

    @Override
    public void run() {
        // Checks every 5 seconds until running is false; an interrupt only cuts one sleep short.
        while (this.service.running) {
            this.service.checkForeground();
            try {
                Thread.sleep(5000L);
                continue;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
}
