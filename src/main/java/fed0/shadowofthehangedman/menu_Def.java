/*
 * Runs the main menu screen. On creation it restores the music and vibration checkbox states from
 * the "set" preferences, and on stop it saves them back. Tapping the category label cycles an
 * index, and the play button passes that index to Main_Def. Other buttons open store or social
 * links. The vibrar and musica helpers read the checkboxes found in onCreate, so every handler
 * depends on onCreate having run first. A rating prompt can appear on a resume that follows a
 * stop, unless the app was already rated or the prompt was declined on the same weekday.
 */
package fed0.shadowofthehangedman;

import android.app.AlertDialog;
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

public class menu_Def extends ActionBarActivity {

    /**
     * Category index, kept in the range 0 to 5 by cambiocategoria and sent to Main_Def as the
     * "categoria" extra; 0 is shown as Colors.
     */
    int categoria = 0;
    TextView categoriaCha;
    CheckBox checar,vibrarCheckBox;
    Vibrator vibrator;
    Intent intent;
    /**
     * Weekday name computed in onResume; the "No" button stores it so the prompt stays hidden
     * while the current weekday matches it.
     */
    String dayOfWeek;
    MediaPlayer inicio;
    /**
     * False on creation and set only in onStop, so the rating prompt never shows on first launch,
     * only when the menu resumes after being stopped, such as on return from the game.
     */
    boolean calificar_ = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Offer the rating dialog if not rated yet and not declined today
        SharedPreferences opciones = getSharedPreferences("set", MODE_PRIVATE);
        // "EEEE" formats the full weekday name in the default locale, the same form that is
        // compared with and saved under "dia".
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfWeek = sdf.format(d);
        // Both conditions are checked before the stop flag: the app is not rated yet, and today's
        // weekday differs from the declined day, whose default is "sunday".
        if (!opciones.getBoolean("calificado", false) && !opciones.getString("dia", "sunday").equals(dayOfWeek)) {
            if (calificar_){
                mensaje();
            }
        }

    }

    public void  mensaje(){
        // The dialog is not cancelable, so it closes only through one of its three buttons.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("Shadow of the Hangman");
        dialogo1.setMessage("Would you like rate the app?");
        dialogo1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which){
                vibrar();
                SharedPreferences opciones = getSharedPreferences("set", MODE_PRIVATE);
                SharedPreferences.Editor editar = opciones.edit();
                // Setting "calificado" makes the first condition in onResume fail from then on, so
                // the prompt stops for good.
                editar.putBoolean("calificado", true);
                editar.commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=fed0.shadowofthehangedman"));
                startActivity(intent);
            }
        });
        // "Later" writes nothing, so the prompt can return on the next resume after a stop.
        dialogo1.setNeutralButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                vibrar();
                dialog.dismiss();
            }
        });
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                vibrar();
                SharedPreferences opciones = getSharedPreferences("set", MODE_PRIVATE);
                SharedPreferences.Editor editar = opciones.edit();
                editar.putString("dia", dayOfWeek);
                editar.commit();
                dialog.dismiss();
            }
        });
        dialogo1.show();
    }

    public void boton(View v){
        vibrar();
        musica();
        guardar();
        intent = new Intent(this,Main_Def.class);
        intent.putExtra("categoria",categoria);
        startActivity(intent);
    }

    protected void onStop() {
        super.onStop();
        // Arms the rating prompt for the next onResume and saves the checkbox states, because
        // leaving the screen is the last point at which they are saved.
        calificar_ = true;
        guardar();
    }

    public void guardar(){
        SharedPreferences opciones = getSharedPreferences("set",MODE_PRIVATE);
        SharedPreferences.Editor editar = opciones.edit();

        // Writes the states that onCreate reads back under the same keys.
        editar.putBoolean("vibrar", vibrarCheckBox.isChecked());
        editar.putBoolean("musica", checar.isChecked());
        editar.commit();
    }

    public void cambiocategoria(View v){
        vibrar();
        // The index is incremented before the switch, so a value of 5 becomes 6 and falls to
        // default, which resets it to 0 (Colors); the order is Colors, Figures, Animals, Verbs,
        // Hard, Random, Colors.
        categoria++;
        categoriaCha = (TextView) findViewById(R.id.textView);

        switch (categoria){
            case 1: categoriaCha.setText("Figures");
                    break;
            case 2: categoriaCha.setText("Animals");
                    break;
            case 3: categoriaCha.setText("Verbs");
                    break;
            case 4: categoriaCha.setText("Hard");
                    break;
            case 5: categoriaCha.setText("Random");
                    break;
            default:categoria = 0;
                    categoriaCha.setText("Colors");
                    break;
        }
    }

    /**
     * Starts no game mode; it plays the start sound and shows a dialog offering a link to the full
     * version's store page.
     */
    public void boton2players(View v){
        vibrar();
        musica();
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("Shadow of the Hangman+");
        dialogo1.setMessage("The paid version contains the following features:\n- 2 players mode.\n- Two categories more.\n- No Ads, banners, etc.\n\nPlus you're helping the developer to further improve the application.\n\nWould you like go to the app?");
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                vibrar();
                dialog.dismiss();
            }
        });
        dialogo1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which){
                vibrar();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=fed0.shadowofthehangedman.full"));
                startActivity(intent);
            }
        });
        dialogo1.show();
    }

    public void twiter(View v){
        vibrar();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://twitter.com/SampleDeveloper"));
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Locks the screen to portrait on each creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getSupportActionBar().hide();

        // Add Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Restore preferences
        checar = (CheckBox) findViewById(R.id.checkbox);
        vibrarCheckBox = (CheckBox) findViewById(R.id.vibrar);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences opciones = getSharedPreferences("set", MODE_PRIVATE);
        // Both options default to on when no preference has been saved yet.
        checar.setChecked(opciones.getBoolean("musica",true));
        vibrarCheckBox.setChecked(opciones.getBoolean("vibrar",true));
    }

    public void check_box(View v){
        vibrar();
    }

    public void vibrar(){
        // Vibrates for 50 ms, and only while the vibration checkbox is checked; each button
        // handler calls this first.
        if (vibrarCheckBox.isChecked())
            vibrator.vibrate(50);
    }

    public void musica(){
        // Plays the sound only while the music checkbox is checked.
        if (checar.isChecked()){
            // Each call creates a new player for the start sound, released when it ends.
            inicio = MediaPlayer.create(this, R.raw.inicio);
            inicio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Releasing the player on completion frees each player created here, since only
                // the most recent one stays in the field.
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            inicio.start();
        }
    }
}
