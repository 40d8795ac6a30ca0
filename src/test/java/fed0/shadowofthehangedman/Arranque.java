package fed0.shadowofthehangedman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Arranque de la app con Robolectric como host: abre la actividad MAIN/LAUNCHER del manifiesto,
 * deja correr la presentacion e imprime la pantalla a la que llega y sus textos.
 * No es una prueba: README lo corre con -Dtest=Arranque#english o Arranque#spanish.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque extends Prueba {
    @Test
    public void english() {
        arrancar();
    }

    @Test
    @Config(qualifiers = "es")
    public void spanish() {
        arrancar();
    }

    private void arrancar() {
        Context app = RuntimeEnvironment.getApplication();
        abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ActivityController<? extends Activity> inicio = c;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        abrir(siguiente());
        inicio.pause().stop();
        System.out.println("Pantalla: " + c.get().getClass().getSimpleName());
        imprimir(c.get().getWindow().getDecorView());
    }

    private static void imprimir(View v) {
        if (v instanceof TextView && v.isShown())
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                imprimir(((ViewGroup) v).getChildAt(i));
    }
}
