/*
 * Checks the menu screen in both languages. This covers category cycling, the music and vibrate
 * options kept in the "set" preferences, the play button, the paid-version and developer-page
 * links, and the rating prompt. Every test opens a fresh menu through abrirMenu and reads the
 * preferences directly from set. Dialogs are answered through Prueba's responder, and dialogos
 * counts every dialog shown so far in the test.
 */
package fed0.shadowofthehangedman;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Los trabajos del menu, en espanol (MenuActivity) y en ingles (menu_Def). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest extends Prueba {
    /**
     * Each row holds the test name, the menu, the game it must open, the developer page address,
     * and the six category labels in click order.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> idiomas() {
        return Arrays.asList(new Object[][]{
                {"es", MenuActivity.class, MainActivity.class, "https://twitter.com/ExampleDev",
                        new String[]{"Colores", "Figuras", "Animales", "Verbos", "Dificil", "Random"}},
                {"en", menu_Def.class, Main_Def.class, "https://twitter.com/SampleDeveloper",
                        new String[]{"Colors", "Figures", "Animals", "Verbs", "Hard", "Random"}}});
    }

    private final Class<? extends Activity> menu, juego;
    private final String twitter;
    private final String[] categorias;

    public MenuTest(String idioma, Class<? extends Activity> menu, Class<? extends Activity> juego, String twitter, String[] categorias) {
        this.menu = menu;
        this.juego = juego;
        this.twitter = twitter;
        this.categorias = categorias;
    }

    private void abrirMenu() {
        abrir(new Intent(RuntimeEnvironment.getApplication(), menu));
    }

    private boolean marcado(int id) {
        return ((CheckBox) vista(id)).isChecked();
    }

    @Test
    public void categoriaAvanzaYVuelveAlaPrimera() {
        abrirMenu();
        for (int i = 1; i <= 7; i++) {
            click(R.id.cambiocategoria);
            // i % 6 makes the seventh click wrap. At i = 6 it expects the first label again, and
            // at i = 7 the second.
            assertEquals(categorias[i % 6], texto(R.id.textView));
        }
    }

    @Test
    public void opcionesEncendidasPorDefectoSeGuardanAlPararYSeRestauran() {
        abrirMenu();
        assertTrue(marcado(R.id.checkbox));
        assertTrue(marcado(R.id.vibrar));
        click(R.id.checkbox);
        // Stopping the menu must write both options, including the untouched vibrate one.
        c.pause().stop();
        assertFalse(set.getBoolean("musica", true));
        assertTrue(set.getBoolean("vibrar", false));
        abrirMenu();
        assertFalse(marcado(R.id.checkbox));
        assertTrue(marcado(R.id.vibrar));
    }

    @Test
    public void marcarVibraSoloConVibracion() {
        abrirMenu();
        click(R.id.vibrar);
        click(R.id.checkbox);
        // Vibrate is off here, so toggling music gives no vibration. Turning vibrate back on
        // vibrates for 50 ms.
        assertEquals(0, vibrado());
        click(R.id.vibrar);
        assertEquals(50, vibrado());
    }

    @Test
    public void jugarSuenaSoloConMusicaGuardaYAbreElJuegoConLaCategoria() {
        abrirMenu();
        click(R.id.cambiocategoria);
        click(R.id.cambiocategoria);
        click(R.id.checkbox);
        click(R.id.boton);
        // With music off, the start sound is never even created, and the choice is saved when play
        // is pressed.
        assertNull(sonido(R.raw.inicio));
        assertFalse(set.getBoolean("musica", true));
        Intent intent = siguiente();
        assertEquals(juego.getName(), intent.getComponent().getClassName());
        // Two category clicks send index 2 to the game.
        assertEquals(2, intent.getIntExtra("categoria", -1));

        click(R.id.checkbox);
        click(R.id.boton);
        assertEquals(State.STARTED, sonido(R.raw.inicio).getState());
        assertTrue(set.getBoolean("musica", false));
    }

    @Test
    public void versionDePagaAbreElMercadoOSeCierra() {
        abrirMenu();
        click(R.id.boton2players);
        // The negative answer only closes the dialog, while the positive one opens the paid
        // version's store page.
        responder(BUTTON_NEGATIVE);
        assertFalse(dialogo().isShowing());
        assertNull(siguiente());

        click(R.id.boton2players);
        responder(BUTTON_POSITIVE);
        Intent intent = siguiente();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=fed0.shadowofthehangedman.full", intent.getDataString());
    }

    @Test
    public void twitterAbreLaPaginaDelDesarrollador() {
        abrirMenu();
        click(R.id.twiter);
        Intent intent = siguiente();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(twitter, intent.getDataString());
    }

    @Test
    public void calificarSiGuardaYAbreElMercado() {
        // The stored day is overwritten first so that the prompt's daily silence does not apply.
        set.edit().putString("dia", "").commit();
        abrirMenu();
        // The rating prompt does not show on first opening, only after leaving and coming back.
        assertEquals(0, dialogos());
        pararYVolver();
        assertEquals(1, dialogos());
        responder(BUTTON_POSITIVE);
        assertTrue(set.getBoolean("calificado", false));
        assertEquals("market://details?id=fed0.shadowofthehangedman", siguiente().getDataString());
        // Once rated, returning to the menu asks no more.
        pararYVolver();
        assertEquals(1, dialogos());
    }

    @Test
    public void calificarMasTardePreguntaOtraVezYNoCallaHastaOtroDia() {
        set.edit().putString("dia", "").commit();
        abrirMenu();
        pararYVolver();
        // The neutral answer saves nothing, so the prompt returns on the next visit.
        responder(BUTTON_NEUTRAL);
        assertFalse(set.contains("calificado"));
        pararYVolver();
        assertEquals(2, dialogos());
        responder(BUTTON_NEGATIVE);
        // The negative answer stores today's weekday name, which keeps the prompt quiet on later
        // returns that day, and starts nothing.
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), set.getString("dia", ""));
        pararYVolver();
        assertEquals(2, dialogos());
        assertNull(siguiente());
    }
}
