/*
 * The start command (README): starts the Last.fm and YouTube stand-ins, points the app at them, and
 * launches the app under Robolectric as Android would (the manifest's Application, then
 * MainActivity) in a window tall enough for the whole Home screen. Once that has loaded it prints
 * the toolbar title and the texts on screen, and saves a PNG of the window to target/start.png
 * (or -Dstart.png=FILE).
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LastFmStandIn lastFm = LastFmStandIn.start();
        YouTubeStandIn youTube = YouTubeStandIn.start();
        System.setProperty("lastfm.url", lastFm.url());
        System.setProperty("youtube.url", youTube.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View window = activity.getWindow().getDecorView();
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && !(loaded(window, R.id.tracks_recycler_view)
                    && loaded(window, R.id.artists_recycler_view) && loaded(window, R.id.genres_recycler_view)
                    && imagesShown(window))) {
                // Picasso's dispatcher hands finished images on after a delay on the looper clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
            printTexts(window);

            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            String file = System.getProperty("start.png", "target/start.png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + file);
        } finally {
            lastFm.stop();
            youTube.stop();
        }
    }

    private static boolean loaded(View window, int listId) {
        RecyclerView list = window.findViewById(listId);
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 3;
    }

    /** True once every image on screen that the app asked Picasso for has its picture. */
    private static boolean imagesShown(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesShown(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return !(view instanceof ImageView) || view.getId() != R.id.image || !view.isShown()
                || ((ImageView) view).getDrawable() != null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
