package com.miberio.irregularverbs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, with Robolectric as the host: the launcher activity
 * (MainActivity) under the manifest's Application, through its first start. Prints what the
 * screen shows and saves a picture of it to target/screen.png.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.startMain();
        View decor = activity.getWindow().getDecorView();

        System.out.println("Screen: " + activity.getTitle());
        ListView list = AppDriver.verbList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView infinitive = list.getChildAt(i).findViewById(R.id.row_verb_tv_verb_present);
            System.out.println("  " + infinitive.getText());
        }

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
