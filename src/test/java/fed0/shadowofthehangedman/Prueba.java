package fed0.shadowofthehangedman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Lo que comparten el arranque y las pruebas: el host, las pantallas, los sonidos y los dialogos. */
abstract class Prueba {
    final List<MediaPlayer> sonidos = new ArrayList<>();
    ActivityController<? extends Activity> c;
    SharedPreferences set;

    @Before
    public void preparar() {
        // El host da la informacion de cada sonido: sin ella MediaPlayer.create devuelve null
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, sombra) -> sonidos.add(player));
        set = RuntimeEnvironment.getApplication().getSharedPreferences("set", Context.MODE_PRIVATE);
    }

    /** Abre la actividad que nombra el intent, como lo hace Android. */
    void abrir(Intent intent) {
        try {
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Deja la pantalla y vuelve a ella, como al volver de otra app. */
    void pararYVolver() {
        c.pause().stop().restart().resume();
        idle();
    }

    View vista(int id) {
        return c.get().findViewById(id);
    }

    void click(int id) {
        vista(id).performClick();
        idle();
    }

    String texto(int id) {
        return ((TextView) vista(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** El ultimo reproductor creado para ese sonido, o null. */
    ShadowMediaPlayer sonido(int raw) {
        ShadowMediaPlayer ultimo = null;
        for (MediaPlayer p : sonidos)
            if (shadowOf(p).getSourceResId() == raw)
                ultimo = shadowOf(p);
        return ultimo;
    }

    static int dialogos() {
        return ShadowDialog.getShownDialogs().size();
    }

    static AlertDialog dialogo() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String titulo() {
        return shadowOf(dialogo()).getTitle().toString();
    }

    static void responder(int boton) {
        dialogo().getButton(boton).performClick();
        idle();
    }

    Intent siguiente() {
        return shadowOf(c.get()).getNextStartedActivity();
    }

    static long vibrado() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }
}
