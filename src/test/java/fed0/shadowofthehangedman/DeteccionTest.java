package fed0.shadowofthehangedman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeteccionTest {
    @Test
    public void englishOpensMenuDef() {
        splash(menu_Def.class);
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishOpensMenuActivity() {
        splash(MenuActivity.class);
    }

    private void splash(Class<?> menu) {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(deteccion.class.getName(), launcher.getComponent().getClassName());
        ActivityController<deteccion> c = Robolectric.buildActivity(deteccion.class, launcher).setup();
        ImageView imagen = (ImageView) c.get().findViewById(R.id.imageView2);
        Animation entra = imagen.getAnimation();
        assertTrue(entra instanceof AlphaAnimation);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(entra.hasEnded());
        assertNotSame(entra, imagen.getAnimation());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, imagen.getImageAlpha());
        assertEquals(menu.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop();
        assertTrue(c.get().isFinishing());
    }
}
