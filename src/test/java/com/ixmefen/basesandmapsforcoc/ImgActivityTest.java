/*
 * Robolectric tests for imgActivity. launch writes a 4x3 JPEG to pic.jpeg and then starts the
 * activity with the launcher intent, so every test shows that picture. The second test walks the
 * float flow. Without overlay permission, a click shows a snackbar whose action opens this
 * package's overlay settings. Once permission is granted, a click starts ServiceFloating, whose
 * picture closes the service when tapped.
 */
package com.ixmefen.basesandmapsforcoc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ImgActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    imgActivity launch() throws Exception {
        try (OutputStream out = app.openFileOutput("pic.jpeg", 0)) {
            // The width of 4 is what the later getIntrinsicWidth assertions check.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent in = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(in);
        return Robolectric.buildActivity(imgActivity.class, in).setup().get();
    }

    @Test
    public void startShowsThePicture() throws Exception {
        ImageView image = launch().findViewById(R.id.ThebigImageView);
        assertEquals(4, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void floatAsksForPermissionThenFloatsPictureUntilTapped() throws Exception {
        imgActivity a = launch();
        a.findViewById(R.id.Floatbutton).performClick();
        // Idling runs the posted snackbar work so its action view exists before it is clicked.
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, in.getAction());
        assertEquals("package:com.ixmefen.basesandmapsforcoc", in.getDataString());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        a.findViewById(R.id.Floatbutton).performClick();
        in = shadowOf(app).getNextStartedService();
        assertEquals(ServiceFloating.class.getName(), in.getComponent().getClassName());
        // Robolectric only records the started intent, so the service is built from it by hand.
        var c = Robolectric.buildService(ServiceFloating.class, in).create();
        var floating = c.get().floatImage;
        assertEquals(4, floating.getDrawable().getIntrinsicWidth());
        floating.performClick();
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        c.destroy();
        // A null parent shows that onDestroy removed the view from the window manager.
        assertNull(floating.getParent());
    }
}
