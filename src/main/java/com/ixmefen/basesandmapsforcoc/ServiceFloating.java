/*
 * Shows the app's saved pic.jpeg as a small overlay window drawn over other apps until the user
 * taps it. onCreate builds the image view and adds it to the window manager. A tap calls stopSelf,
 * and onDestroy then removes that same view, so both methods rely on the shared windowManager and
 * floatImage fields.
 */
package com.ixmefen.basesandmapsforcoc;

import static android.view.WindowManager.LayoutParams.*;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.ImageView;

public class ServiceFloating extends Service {
    WindowManager windowManager;
    ImageView floatImage;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so this service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatImage = new ImageView(this);
        floatImage.setImageBitmap(BitmapFactory.decodeFile(getFileStreamPath("pic.jpeg").getPath()));
        floatImage.setOnClickListener(v -> stopSelf());
        // From API 26 on, TYPE_APPLICATION_OVERLAY is the overlay type to use. FLAG_NOT_FOCUSABLE
        // leaves key input to whatever is underneath.
        windowManager.addView(floatImage, new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(floatImage);
    }
}
