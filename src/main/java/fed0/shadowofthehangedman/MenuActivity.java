/*
 * Shows the start menu, which holds the music and vibration checkboxes, cycles through the
 * category choices and launches the game with the chosen category. Before launching, it saves both
 * checkboxes to the "set" preferences, where the game reads them. Once the activity has been
 * stopped at least once, each resume may show a rating prompt, governed by two saved values and
 * today's weekday name. Other buttons open a dialog about a paid version or an external profile
 * page. Sounds and vibrations follow the checkboxes as they are now, not the saved values.
 */
package fed0.shadowofthehangedman;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MenuActivity extends ActionBarActivity {
    CheckBox checar,vibrarCheckBox;
    Vibrator vibrator;
    MediaPlayer inicio;
    Intent intent;
    TextView categoriaCha;
    int categoria=0;
    String dayOfWeek;
    /**
     * Becomes true at the first onStop, so the rating prompt never shows on first start, only on
     * coming back.
     */
    boolean calificar_=false;

    @Override
    protected void onResume()
    {
        super.onResume();
        SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfWeek = sdf.format(d);
        // The prompt needs all three: not yet rated, a stored weekday name that differs from
        // today's, and an earlier stop. With nothing stored, the default domingo matches Sunday
        // under a Spanish default locale, so that day is skipped.
        if(!opciones.getBoolean("calificado", false) && !opciones.getString("dia", "domingo").equals(dayOfWeek) && calificar_)
            mensaje();
    }
    /**
     * Yes marks the app rated for good and opens the store listing. Later only dismisses, so the
     * prompt returns on the next qualifying resume. No stores today's weekday, which mutes the
     * prompt on that weekday until a later No stores another.
     */
    public void mensaje()
    {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("Sombra del ahorcado");
        dialogo1.setMessage("Te gustaria calificar la app?");
        dialogo1.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrar();
                SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);
                SharedPreferences.Editor editar=opciones.edit();
                editar.putBoolean("calificado", true);
                editar.commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=fed0.shadowofthehangedman"));
                startActivity(intent);
            }
        });
        dialogo1.setNeutralButton("Mas tarde", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrar();
                dialogo1.dismiss();
            }
        });
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrar();
                SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);
                SharedPreferences.Editor editar=opciones.edit();
                editar.putString("dia",dayOfWeek);
                editar.commit();
                dialogo1.dismiss();
            }
        });
        dialogo1.show();
    }
    public void boton(View v)
    {
        vibrar();
        musica();
        // Saves the checkboxes before launching, because the game reads music and vibration only
        // from preferences.
        guardar();
        //Intent
        intent=new Intent(this,MainActivity.class);
        // cambiocategoria keeps this between 0 and 5.
        intent.putExtra("categoria",categoria);
        startActivity(intent);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Enables the rating prompt for later resumes and saves the checkboxes whenever the menu
        // leaves the screen.
        calificar_=true;
        guardar();
    }
    public void guardar()
    {
        SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);
        SharedPreferences.Editor editar=opciones.edit();
        editar.putBoolean("vibrar",vibrarCheckBox.isChecked());
        editar.putBoolean("musica",checar.isChecked());
        editar.commit();
    }
    public void cambiocategoria(View v)
    {
        vibrar();
        // Cycles through 0 to 5 and wraps: from 5 the increment gives 6, which falls to default
        // and resets to 0 with the first label.
        categoria++;
        categoriaCha=(TextView)findViewById(R.id.textView);
        switch (categoria)
        {
            case 1:
                categoriaCha.setText("Figuras");
                break;
            case 2:
                categoriaCha.setText("Animales");
                break;
            case 3:
                categoriaCha.setText("Verbos");
                break;
            case 4:
                categoriaCha.setText("Dificil");
                break;
            case 5:
                categoriaCha.setText("Random");
                break;
            default:
                categoria=0;
                categoriaCha.setText("Colores");
                break;
        }
    }
    public void boton2players(View v)
    {
        vibrar();
        musica();
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("Sombra del ahorcado+");
        dialogo1.setMessage("La version de paga contiene las siguientes caracteristicas:\n"+
        "- Modo para 2 jugadores.\n- Dos categorias mas.\n- No publicidad, banners, etc.\n\nAdemas estas ayudando al desarrollador a mejorar la app.\n"+
        "\nTe gustaria ir a la app?");
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrar();
                dialogo1.dismiss();
            }
        });
        dialogo1.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrar();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=fed0.shadowofthehangedman.full"));
                startActivity(intent);

            }
        });
        dialogo1.show();
    }
    public void twiter(View v)
    {
        vibrar();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://twitter.com/ExampleDev"));
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        //anuncios
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        checar = (CheckBox)findViewById(R.id.checkbox);
        vibrarCheckBox = (CheckBox)findViewById(R.id.vibrar);
        vibrator=(Vibrator)getSystemService(Service.VIBRATOR_SERVICE);
        //preferencias
        SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);
        // Both checkboxes default to checked when nothing is saved.
        checar.setChecked(opciones.getBoolean("musica", true));
        vibrarCheckBox.setChecked(opciones.getBoolean("vibrar", true));
    }
    public void check_box(View v)
    {
        vibrar();
    }
    public void vibrar ()
    {
        // Reads the checkbox directly, so a change applies before it is saved.
        if(vibrarCheckBox.isChecked())
            vibrator.vibrate(50);
    }
    public void musica ()
    {
        // The start sound plays only when the music box is checked.
        if(checar.isChecked())
        {
            // A new player is created on each call and released when the sound ends.
            inicio = MediaPlayer.create(this, R.raw.inicio);
            inicio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            inicio.start();
        }
    }
}
