/*
 * Checks the launch splash in English and in Spanish. The launcher activity must be deteccion, and
 * it must fade its image in with one alpha animation and then run a second one. Several seconds
 * later it starts the menu for the current locale and finishes itself. Looper time is advanced by
 * hand, so each stage can be checked at a known moment.
 */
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeteccionTest extends Prueba {
    @Test
    public void englishOpensMenuDef() {
        // Without a qualifier, the default English resources apply, so the splash must pick
        // menu_Def.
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
        // abrir loads the activity class by the name in this component, so the launcher entry must
        // name the splash.
        assertEquals(deteccion.class.getName(), launcher.getComponent().getClassName());
        abrir(launcher);
        ImageView imagen = (ImageView) vista(R.id.imageView2);
        Animation entra = imagen.getAnimation();
        assertTrue(entra instanceof AlphaAnimation);

        // Two seconds of main-looper time end the first fade, and a new alpha animation replaces
        // it, while no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(entra.hasEnded());
        assertTrue(imagen.getAnimation() instanceof AlphaAnimation);
        assertNotSame(entra, imagen.getAnimation());
        assertNull(siguiente());

        // After seven seconds in total, the image is fully transparent and the menu's intent is
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, imagen.getImageAlpha());
        assertEquals(menu.getName(), siguiente().getComponent().getClassName());
        // Pausing and stopping leaves the splash finishing, which shows it called finish after
        // starting the menu.
        c.pause().stop();
        assertTrue(c.get().isFinishing());
    }
}
