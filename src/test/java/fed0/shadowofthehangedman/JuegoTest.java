/*
 * Drives the hangman screen once per row of idiomas, each test starting from jugar. jugar goes
 * through the menu so the game opens with the same intent a real tap sends. The test then reads
 * the game's own private fields by reflection to learn the secret word and the error count. With
 * that, it presses the right or wrong letter keys, found by resource name. Images are checked by
 * the resource id they were created from, and sounds through the players that Prueba records as
 * they are created.
 */
package fed0.shadowofthehangedman;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Los trabajos del juego, en espanol (MainActivity) y en ingles (Main_Def), abierto desde su menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JuegoTest extends Prueba {
    /**
     * Each row holds the test name, the menu class, the label of category 2, the win and lose
     * dialog titles, and the label shown next to the word on losing. The constructor drops the
     * first value, so it only names the run.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> idiomas() {
        return Arrays.asList(new Object[][]{
                {"es", MenuActivity.class, "Animales", "Ganaste!", "Perdiste D:", "La palabra fue:"},
                {"en", menu_Def.class, "Animals", "You won!", "You lost D:", "The word was:"}});
    }

    private final Class<? extends Activity> menu;
    private final String animales, ganaste, perdiste, palabraFue;

    public JuegoTest(String idioma, Class<? extends Activity> menu, String animales, String ganaste, String perdiste, String palabraFue) {
        this.menu = menu;
        this.animales = animales;
        this.ganaste = ganaste;
        this.perdiste = perdiste;
        this.palabraFue = palabraFue;
    }

    /** Elige la categoria y la musica en el menu y abre el juego con el intent del boton. */
    private void jugar(int categoria, boolean musica) {
        abrir(new Intent(RuntimeEnvironment.getApplication(), menu));
        // Each click moves the menu one category forward from the first. For example, two clicks
        // land on the animals category, index 2.
        for (int i = 0; i < categoria; i++)
            click(R.id.cambiocategoria);
        // On fresh preferences the music box starts checked, so one click turns music off.
        if (!musica)
            click(R.id.checkbox);
        click(R.id.boton);
        // The play button only starts an intent, so opening it here is what makes c the game
        // screen.
        abrir(siguiente());
    }

    private Object campo(String nombre) {
        try {
            // getDeclaredField only sees fields declared by the game class itself, and a missing
            // field fails the test through the AssertionError.
            java.lang.reflect.Field f = c.get().getClass().getDeclaredField(nombre);
            f.setAccessible(true);
            return f.get(c.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String palabra() {
        // The word table is indexed by category first, then by word. For example, categori 2 and
        // pala 4 read palabra[2][4].
        return ((String[][]) campo("palabra"))[(int) campo("categori")][(int) campo("pala")];
    }

    private int tecla(char l) {
        // The key id is the lowercased letter plus "button", so 'Q' looks up qbutton.
        // getIdentifier yields 0 when no such id exists.
        return c.get().getResources().getIdentifier(Character.toLowerCase(l) + "button", "id", c.get().getPackageName());
    }

    private void letra(char l) {
        click(tecla(l));
    }

    private String fallos() {
        // The result is recomputed from the secret word on every call: the letters A to Z that
        // indexOf does not find in the word, in alphabetical order.
        StringBuilder fallos = new StringBuilder();
        for (char l = 'A'; l <= 'Z'; l++)
            if (palabra().indexOf(l) < 0)
                fallos.append(l);
        return fallos.toString();
    }

    private void fallar(int veces) {
        // fallos depends only on the word, so pressing a miss does not shorten it. That is why the
        // i-th miss is taken rather than always the first.
        for (int i = 0; i < veces; i++)
            letra(fallos().charAt(i));
    }

    private static int dibujo(Drawable d) {
        // Robolectric records the resource a drawable was inflated from, so it can be compared
        // with R.drawable ids.
        return shadowOf(d).getCreatedFromResId();
    }

    private int mono() {
        return dibujo(((ImageView) vista(R.id.imageView)).getDrawable());
    }

    private int nota() {
        return dibujo(((ImageView) vista(R.id.imageButton)).getDrawable());
    }

    private State musica() {
        // This reads the latest player made for the game music. sonido gives null when none was
        // created, which would make this throw.
        return sonido(R.raw.philipglass).getState();
    }

    @Test
    public void rondaNuevaMuestraCategoriaGuionesYMusica() {
        // Two category clicks with music on.
        jugar(2, true);
        assertEquals(animales, texto(R.id.catego));
        assertEquals(2, campo("categori"));
        assertEquals("-".repeat(palabra().length()), texto(R.id.pred));
        assertEquals(State.STARTED, musica());
    }

    @Test
    public void cadaLetraDeCadaPalabraTieneTecla() {
        // The game is opened only so that its word table and key ids can be read. Every letter of
        // every word in every category must map to a nonzero key id.
        jugar(3, true);
        for (String[] categoria : (String[][]) campo("palabra"))
            for (String palabra : categoria)
                for (char l : palabra.toCharArray())
                    assertNotEquals(palabra, 0, tecla(l));
    }

    @Test
    public void randomMuestraRandomYUsaUnaCategoriaReal() {
        // Five clicks reach the sixth entry, whose label is the same in both languages, yet the
        // game must pick one of the five real categories.
        jugar(5, true);
        assertEquals("Random", texto(R.id.catego));
        assertTrue((int) campo("categori") < 5);
        assertEquals("-".repeat(palabra().length()), texto(R.id.pred));
    }

    @Test
    public void sinMusicaLaRondaEmpiezaCalladaConNota2() {
        jugar(0, false);
        assertNotEquals(State.STARTED, musica());
        assertEquals(R.drawable.nota2, nota());
    }

    /**
     * The hit is the word's last letter, so every place holding it must show it while the rest
     * stay dashes. The second fallar(1) presses the same missed letter again and pressing the hit
     * repeats a used key, so neither may count or change the guess line.
     */
    @Test
    public void letraRevelaCadaLugarMarcaElBotonYUnFalloMuestraMono() {
        jugar(0, true);
        String palabra = palabra();
        char acierto = palabra.charAt(palabra.length() - 1);
        letra(acierto);
        for (int i = 0; i < palabra.length(); i++)
            assertEquals(palabra.charAt(i) == acierto ? acierto : '-', texto(R.id.pred).charAt(i));
        assertEquals(R.drawable.fondol2, dibujo(vista(tecla(acierto)).getBackground()));

        String antes = texto(R.id.pred);
        fallar(1);
        assertEquals(R.drawable.mono01, mono());
        assertEquals(1, campo("error"));
        fallar(1);
        letra(acierto);
        assertEquals(1, campo("error"));
        assertEquals(antes, texto(R.id.pred));
    }

    @Test
    public void pistaRevelaLaPrimeraLetraNoUsadaUnaVez() {
        // The first letter is guessed before the hint, so the hint must skip places already shown.
        // For example, "A--A" gives lugar 1. Once that letter is also pressed, a second hint press
        // changes nothing.
        jugar(0, true);
        String palabra = palabra();
        letra(palabra.charAt(0));
        String antes = texto(R.id.pred);
        int lugar = antes.indexOf('-');
        click(R.id.button00);
        assertEquals(antes.substring(0, lugar) + palabra.charAt(lugar) + antes.substring(lugar + 1), texto(R.id.pred));
        assertEquals(R.drawable.fondol2, dibujo(vista(R.id.button00).getBackground()));
        letra(palabra.charAt(lugar));
        String conPista = texto(R.id.pred);
        click(R.id.button00);
        assertEquals(conPista, texto(R.id.pred));
    }

    @Test
    public void ganarAplaudeSiJuegaOtraRondaYConLaPistaNoCierra() {
        jugar(0, true);
        // Repeated letters are pressed again, which the previous test shows has no effect.
        for (char l : palabra().toCharArray())
            letra(l);
        assertEquals(palabra(), texto(R.id.pred));
        assertEquals(State.STARTED, sonido(R.raw.aplausos).getState());
        assertEquals(ganaste, titulo());
        responder(BUTTON_POSITIVE);
        assertTrue(c.get().isFinishing());
        Intent otra = siguiente();
        // The next round keeps the category through the categoria extra.
        assertEquals(0, otra.getIntExtra("categoria", -1));

        abrir(otra);
        String palabra = palabra();
        // falta is the first letter that occurs only once, so leaving it out leaves exactly one
        // dash. The hint then completes the word, and that must also count as a win.
        char falta = 0;
        for (char l : palabra.toCharArray())
            if (falta == 0 && palabra.indexOf(l) == palabra.lastIndexOf(l))
                falta = l;
        for (char l : palabra.toCharArray())
            if (l != falta)
                letra(l);
        assertNotEquals(palabra, texto(R.id.pred));
        click(R.id.button00);
        assertEquals(palabra, texto(R.id.pred));
        assertEquals(ganaste, titulo());
        responder(BUTTON_NEGATIVE);
        assertTrue(c.get().isFinishing());
        assertNull(siguiente());
    }

    @Test
    public void perderAlQuintoFalloMuestraLaPalabraYTrasUnSegundoOfreceOtra() {
        jugar(0, true);
        // Each of the first five misses steps the hanged figure one image further.
        int[] monos = {R.drawable.mono01, R.drawable.mono02, R.drawable.mono03, R.drawable.mono04, R.drawable.mono05};
        for (int i = 0; i < 5; i++) {
            letra(fallos().charAt(i));
            assertEquals(monos[i], mono());
        }
        assertEquals(State.STARTED, sonido(R.raw.firered).getState());
        assertEquals(palabraFue, texto(R.id.palabraR));
        assertEquals(palabra(), texto(R.id.pred));
        // The fifth miss shows the word and plays its sound, but the lose dialog waits. A sixth
        // press leaves error at 5.
        assertEquals(0, dialogos());
        letra(fallos().charAt(5));
        assertEquals(5, campo("error"));
        // The dialog appears only after one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(perdiste, titulo());
        responder(BUTTON_POSITIVE);
        assertTrue(c.get().isFinishing());

        abrir(siguiente());
        assertEquals(0, campo("error"));
        // Pausing the music before losing keeps the losing sound from starting, while the dialog
        // still follows.
        click(R.id.imageButton);
        fallar(5);
        assertNotEquals(State.STARTED, sonido(R.raw.firered).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(perdiste, titulo());
        responder(BUTTON_NEGATIVE);
        assertTrue(c.get().isFinishing());
        assertNull(siguiente());
    }

    @Test
    public void botonDeMusicaPausaYReanuda() {
        jugar(0, true);
        click(R.id.imageButton);
        assertEquals(State.PAUSED, musica());
        assertEquals(R.drawable.nota2, nota());
        click(R.id.imageButton);
        assertEquals(State.STARTED, musica());
        assertEquals(R.drawable.nota, nota());
    }

    @Test
    public void salirPausaLaMusicaParaElFinalYMuestraNota2() {
        // Stopping the screen after a loss pauses the music and stops the losing sound, and the
        // note button shows its off image.
        jugar(0, true);
        fallar(5);
        c.pause().stop();
        assertEquals(State.PAUSED, musica());
        assertEquals(State.STOPPED, sonido(R.raw.firered).getState());
        assertEquals(R.drawable.nota2, nota());
    }

    @Test
    public void cerrarAntesDelSegundoNoMuestraElDialogoDePerder() {
        jugar(0, true);
        fallar(5);
        // Finishing within the one-second wait must cancel the pending lose dialog.
        c.get().finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, dialogos());
    }
}
