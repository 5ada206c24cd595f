// Starts the app on the stub backend and prints the launcher; not a test. The tests use its helpers.
package backend;

import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.activities.MainActivity;
import com.dalroren.games.for_girls.services.PromosHttpClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static PromosBackend backend;

    public static void main(String[] args) {
        JUnitCore.main(StartApp.class.getName());
    }

    @Test
    public void launch() throws Exception {
        useBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner mainCategories = activity.findViewById(R.id.mainCategories);
        ListView categoriesList = activity.findViewById(R.id.categoriesList);
        await(() -> categoriesList.getAdapter() != null);

        System.out.println(activity.getTitle() + ": " + mainCategories.getSelectedItem());
        for (int i = 0; i < categoriesList.getCount(); i++) {
            System.out.println("  " + categoriesList.getItemAtPosition(i));
        }
    }

    public static void useBackend() throws IOException {
        if (backend == null) {
            backend = new PromosBackend();
        }
        useUrl(backend.url());
    }

    public static void useUrl(String url) {
        System.setProperty("promos.api.url", url);
        PromosHttpClient.init();
    }

    // Runs the main looper, where Retrofit delivers its answers, until done holds.
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("the screen did not load");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MILLISECONDS);
        }
    }
}
