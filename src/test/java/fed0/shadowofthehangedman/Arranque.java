package fed0.shadowofthehangedman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Arranque de la app con Robolectric como host: abre la actividad MAIN/LAUNCHER del manifiesto,
 * deja correr la presentacion e imprime la pantalla a la que llega y sus textos.
 * No es una prueba: README lo corre con -Dtest=Arranque#english o Arranque#spanish.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Arranque {
    @Test
    public void english() throws Exception {
        arrancar();
    }

    @Test
    @Config(qualifiers = "es")
    public void spanish() throws Exception {
        arrancar();
    }

    static void arrancar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> inicio = abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Activity pantalla = abrir(shadowOf(inicio.get()).getNextStartedActivity()).get();
        inicio.pause().stop();
        System.out.println("Pantalla: " + pantalla.getClass().getSimpleName());
        imprimir(pantalla.getWindow().getDecorView());
    }

    static ActivityController<? extends Activity> abrir(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void imprimir(View v) {
        if (v instanceof TextView && v.isShown())
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                imprimir(((ViewGroup) v).getChildAt(i));
    }
}
