/*
 * Shows the image saved as pic.jpeg in the app's private files directory, and has a button that
 * starts ServiceFloating. On API 23 and up, the click first checks the permission to draw over
 * other apps. If it is missing, a Snackbar offers to open the system overlay settings screen,
 * launched with request code REQ. When the user comes back, onActivityResult starts the service
 * only if the permission is now granted. Otherwise the click starts the service directly.
 */
package com.ixmefen.basesandmapsforcoc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class imgActivity extends AppCompatActivity {
ImageView TheImage;
    /**
     * Request code that ties the settings launch in the Snackbar action to the check in
     * onActivityResult.
     */
    public static final int REQ=1 ;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the permission itself is checked again, so leaving the
        // settings screen without granting it starts nothing.
        if (requestCode == REQ && Settings.canDrawOverlays(this))
            startService(new Intent(this, ServiceFloating.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        TheImage=(ImageView) findViewById(R.id.ThebigImageView);
        File f = new File(getFilesDir(), "pic.jpeg");
        // decodeFile returns null when the file is absent or cannot be decoded, which leaves the
        // view without an image.
        Bitmap _bitmap = BitmapFactory.decodeFile(f.getPath());
        //draw the bitmap
        TheImage.setImageBitmap(_bitmap);
        Button floatb=(Button) findViewById(R.id.Floatbutton);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT>=23){
                    // android M...
                    if (!Settings.canDrawOverlays(imgActivity.this)) {
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), "you have to give drawing over apps permission permission.", Snackbar.LENGTH_INDEFINITE)
                                .setAction("Give", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent in=new Intent();

                                        in.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        // This URI opens this app's own entry on the settings
                                        // screen, so the string must match the app's package name.
                                        Uri s=Uri.parse("package:com.ixmefen.basesandmapsforcoc");
                                        in.setDataAndNormalize(s);
                                        startActivityForResult(in, REQ);
                                    }
                                });
                        snackbar.show();

                        if (Settings.canDrawOverlays(imgActivity.this))

                        {
                            getBaseContext().startService(
                                    new Intent(getBaseContext(), ServiceFloating.class));


                    }
            }
                    else{
                        // API 23 or higher with the permission already granted, so no prompt is
                        // needed.
                        getBaseContext().startService(
                                new Intent(getBaseContext(), ServiceFloating.class));
                    } }
                else{
                    // Below API 23 there is no runtime overlay check, so the service starts at
                    // once.
                    getBaseContext().startService(
                            new Intent(getBaseContext(), ServiceFloating.class));


                }



            }

        };
        floatb.setOnClickListener(click);

    }

    }
