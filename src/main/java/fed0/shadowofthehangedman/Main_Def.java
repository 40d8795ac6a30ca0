/*
 * Runs one round of hangman: it picks a word from the category the launching screen passed, shows
 * one dash per letter, and fills the dashes in as letter keys are pressed. Each key goes through
 * botonazo, which stores the key's button and letter in shared fields. ponerLetra then reveals
 * matches or counts an error, and fail chooses between the loss path at five errors and ganarmod's
 * win check. A one-time hint in duda reveals a single letter and also ends in ganarmod. Both end
 * dialogs restart by relaunching the same intent, while music and end sounds follow the saved
 * music setting and the note button.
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class Main_Def extends ActionBarActivity {
    Random rnd;
    /**
     * error counts wrong guesses from 0 up to 5, where the round is lost; pala is the word's index
     * in its category row, 0 to 14; x is a loop counter shared by several methods.
     */
    int x,error,pala;
    char matchedChar;
    /**
     * letra is the letter of the last key set by botonazo; limp holds the dash string while it is
     * built; usada collects every letter already tried, in press order, and is what blocks repeat
     * guesses and steers the hint.
     */
    String esta,letra, limp, usada;
    /**
     * The key last pressed, which gets the used-key background once its letter is accepted.
     */
    Button cambio;
    /**
     * Shows the word in progress; its text is compared exactly with the answer to detect a win, so
     * it must stay the same length as the word.
     */
    TextView otraV;
    /**
     * Five category rows of fifteen words each, matching the range of nextInt(15) for pala. Words
     * must be upper case because keys supply upper-case letters and the win test compares exactly.
     */
    String [][]palabra={
            {"RED","BLUE","YELLOW","WHITE","BLACK","GREEN", "ORANGE","BROWN","GREY","PINK","CHESTNUT", "GOLDEN", "VIOLET", "PURPLE", "SILVER"},
            {"SQUARE","RECTANGLE","CIRCLE", "TRIANGLE","HEXAGON","PENTAGON","CUBE","CYLINDER","PYRAMID","SPHERE","OVAL","RHOMBUS","TRAPEZOID","STAR","ICOSAHEDRON"},
            {"PLATYPUS","BISON","OTTER","SWAN","PENGUIN","HORSE","PIG","DOG","BEAR","GIRAFFE","GOAT","TORTOISE","RABBIT","DONKEY","SHEEP"},
            {"BUY","CLEAN","CUT","EAT","DRINK","FIND","SLEEP","SPEAK","HEAR","LOOK","OPEN","SWIM","TEACH","TRAVEL","SING"},
            {"TESSERACT","WHITER","SALAMENCE","WOLFHOUND","OREIMO","TWITTER","RAGDOLL","GUGOL","MEURSAULT","RUBIK","ANDROID","HANGMAN","HOLLOW","ALUCARD","ILONKA"}};
    /**
     * Category from the launching intent: 0 to 4 select a row, and 5 means Random and is replaced
     * by a random row in elegirPalabra.
     */
    int categori;
    ImageView err;
    Vibrator vibrator;
    /**
     * musi tracks whether music is playing right now, starting from the saved setting and toggled
     * by the note button; vibrar is read once from settings.
     */
    boolean musi, vibrar;
    /**
     * musicPlayer is the background track; play holds the latest end-of-round sound and stays null
     * until a round ends.
     */
    MediaPlayer musicPlayer, play;
    ImageButton imgbut;
    /**
     * soundPlayed records that an end sound actually started, so onStop only stops a player that
     * ran; duda marks the hint as spent.
     */
    boolean soundPlayed=false, duda=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Orientacion
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        //Obtener categoría
        Bundle extras=getIntent().getExtras();
        // Reads the category the launching screen stored under "categoria".
        categori=extras.getInt("categoria");
        //preferencias
        SharedPreferences opciones =getSharedPreferences("set",Context.MODE_PRIVATE);
        // Both settings default to off when nothing was saved.
        musi=opciones.getBoolean("musica", false);
        vibrar=opciones.getBoolean("vibrar", false);
        //anuncios
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        usada="";
        error=0;
        otraV=(TextView)findViewById(R.id.pred);
        imgbut=(ImageButton)findViewById(R.id.imageButton);
        // Created even with music off so the note button can start it later; onStop and onDestroy
        // use it without a null check.
        musicPlayer = MediaPlayer.create(this, R.raw.philipglass);
        if(musi)
        {
            musicPlayer.start();
        }
        else
        {
            imgbut.setImageResource(R.drawable.nota2);
        }
        // Runs after otraV is found, because elegirPalabra writes the dashes into it.
        elegirPalabra();
    }
    public void elegirPalabra()
    {
        rnd=new Random();//Random de la palabra.
        // Index 0 to 14, one per word in a row.
        pala=rnd.nextInt(15);

        TextView categor=(TextView)findViewById(R.id.catego);

        switch (categori)
        {
            case 0:
                categor.setText("Colors");
                break;
            case 1:
                categor.setText("Figures");
                break;
            case 2:
                categor.setText("Animals");
                break;
            case 3:
                categor.setText("Verbs");
                break;
            case 4:
                categor.setText("Hard");
                break;
            case 5:
                categor.setText("Random");
                // Random swaps in a real row 0 to 4 here so the word lookups stay in range, while
                // the label still reads Random. A replay relaunches the intent that still holds 5,
                // so it draws a new category.
                categori=rnd.nextInt(5);
                break;
        }
        //Número de cuadros creados.
        for(x=0;x<palabra[categori][pala].length();x++)
        {
            // Clears the view on the first pass, then appends one dash per letter, so PIG gives
            // ---.
            if(x==0)
                otraV.setText("");
            limp=otraV.getText()+"-";
            otraV.setText(limp);
        }
    }
    public void musica(View v)
    {
        // The toggle changes only musi and the icon, not the saved setting.
        if(musi)
        {
            imgbut.setImageResource(R.drawable.nota2);
            musicPlayer.pause();
            musi=false;
        }
        else
        {
            imgbut.setImageResource(R.drawable.nota);
            musicPlayer.start();
            musi=true;
        }
        vibrarFTW();
    }
    public void ponerLetra(View v)
    {
        //Lo que se debe de cambiar
        StringBuilder pala2=new StringBuilder(otraV.getText());
        // A press counts only for a new letter, with fewer than five errors and the word not yet
        // complete; otherwise it is ignored with no vibration and no error.
        if(usada.contains(letra)==false && error<5 && otraV.getText().equals(palabra[categori][pala])==false)
        {
            vibrarFTW();
            cambio.setBackgroundResource(R.drawable.fondol2);
            // Recorded before the scan, so the hint skips this letter even when it is absent from
            // the word.
            usada=usada+letra;

            boolean ban=false;//Comprobar si esta la letra.
            // Fills every position holding the letter, so repeated letters appear together: for
            // SHEEP, pressing E turns ----- into --EE-.
            for(x=0;x<palabra[categori][pala].length();x++)
            {
                esta=palabra[categori][pala].substring(x,x+1);

                if(esta.equals(letra))//Si se aen cuentra la letra.
                {
                    ban=true;
                    matchedChar=letra.charAt(0);
                    pala2.setCharAt(x,matchedChar);
                }
            }
            otraV.setText(pala2);
            // Only a letter absent from the word costs an error and advances the figure.
            if(ban==false)
            {
                error++;
                errormod(v);
            }
            // Checks the end state after each accepted guess: a loss at five errors, otherwise a
            // possible win.
            fail(v);
        }
    }
    //Funcion del mensaje de mensaje de mal.
    public void terminar() {
        // The dialog cannot be cancelled, so the player must choose: No closes the game, and Yes
        // finishes and relaunches the same intent with the same category extra, giving a fresh
        // word.
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("You lost D:");
        dialogo1.setMessage("The word was: "+palabra[categori][pala]+"\nWould you like play again?");
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrarFTW();
                finish();
            }
        });
        dialogo1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrarFTW();
                Intent reinicio=getIntent();
                finish();
                startActivity(reinicio);
            }
        });
        dialogo1.show();
    }
    public void fail(View v)//Final malo.
    {
        // The loss is exactly five, reached on the fifth wrong guess; ponerLetra refuses guesses
        // once error is 5, so it never goes higher.
        if(error==5)
        {
            // Created on every loss but started only with music on.
            play = MediaPlayer.create(this, R.raw.firered);
            if(musi)
            {
                play.start();
                soundPlayed=true;
            }
            TextView text=(TextView)findViewById(R.id.palabraR);
            text.setText("The word was:");
            // Swaps the dashes for the full answer under the new caption.
            otraV.setText(palabra[categori][pala]);

            //Intervalo de tiempo para que salga el mensaje.
            new CountDownTimer(1000,1000)
                {
                    // A single one-second interval: onTick has nothing to do, and onFinish opens
                    // the loss dialog after the answer has been shown.
                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish()
                    {
                        // No dialog once the player has left the activity.
                        if(!isFinishing())
                            terminar();
                    }
                }.start();
        }
        else
            ganarmod();
    }
    public void ganarmod()//Funcion del mensaje de bien.
    {
        // A win means the display text equals the word exactly, which happens only when no dash is
        // left, before the fifth error (a loss also shows the whole word).
        if(error<5 && otraV.getText().equals(palabra[categori][pala])==true)
        {
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo));
            dialogo1.setCancelable(false);
            // Applause starts only with music on, and soundPlayed lets onStop stop it.
            play = MediaPlayer.create(this,R.raw.aplausos);
            if(musi)
            {
                play.start();
                soundPlayed=true;
            }
            dialogo1.setTitle("You won!");
            dialogo1.setMessage("Would you like play again?");
            dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo1, int id) {
                    vibrarFTW();
                    finish();
                }
            });
            // Yes restarts the same way as the loss dialog, by finishing and relaunching the same
            // intent.
            dialogo1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogo1, int id) {
                    vibrarFTW();
                    Intent reinicio=getIntent();
                    finish();
                    startActivity(reinicio);
                }
            });
            dialogo1.show();
        }

    }
    public void errormod(View v)//Función e los monitos.
    {
        err=(ImageView)findViewById(R.id.imageView);
        // Picks the figure stage from the error count, 1 to 5. Zero has no case, so the layout's
        // starting image stays until the first error.
        switch (error)
        {
            case 1:
                err.setImageResource(R.drawable.mono01);
                break;
            case 2:
                err.setImageResource(R.drawable.mono02);
                break;
            case 3:
                err.setImageResource(R.drawable.mono03);
                break;
            case 4:
                err.setImageResource(R.drawable.mono04);
                break;
            case 5:
                err.setImageResource(R.drawable.mono05);
                break;
        }
    }
    public void vibrarFTW() {
        // Looked up on each call, and the 50 ms pulse runs only when vibration was enabled in
        // settings.
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if(vibrar)
            vibrator.vibrate(50);
    }
    /**
     * Sets cambio and letra for the pressed key before ponerLetra reads them. A new key needs its
     * own case here.
     */
    public void botonazo(View v)
    {
        switch (v.getId())
        {
            case R.id.qbutton:
                cambio=(Button)findViewById(R.id.qbutton);
                letra="Q";
                break;
            case R.id.wbutton:
                cambio=(Button)findViewById(R.id.wbutton);
                letra="W";
                break;
            case R.id.ebutton:
                cambio=(Button)findViewById(R.id.ebutton);
                letra="E";
                break;
            case R.id.rbutton:
                cambio=(Button)findViewById(R.id.rbutton);
                letra="R";
                break;
            case R.id.tbutton:
                cambio=(Button)findViewById(R.id.tbutton);
                letra="T";
                break;
            case R.id.ybutton:
                cambio=(Button)findViewById(R.id.ybutton);
                letra="Y";
                break;
            case R.id.ubutton:
                cambio=(Button)findViewById(R.id.ubutton);
                letra="U";
                break;
            case R.id.ibutton:
                cambio=(Button)findViewById(R.id.ibutton);
                letra="I";
                break;
            case R.id.obutton:
                cambio=(Button)findViewById(R.id.obutton);
                letra="O";
                break;
            case R.id.pbutton:
                cambio=(Button)findViewById(R.id.pbutton);
                letra="P";
                break;
            case R.id.abutton:
                cambio=(Button)findViewById(R.id.abutton);
                letra="A";
                break;
            case R.id.sbutton:
                cambio=(Button)findViewById(R.id.sbutton);
                letra="S";
                break;
            case R.id.dbutton:
                cambio=(Button)findViewById(R.id.dbutton);
                letra="D";
                break;
            case R.id.fbutton:
                cambio=(Button)findViewById(R.id.fbutton);
                letra="F";
                break;
            case R.id.gbutton:
                cambio=(Button)findViewById(R.id.gbutton);
                letra="G";
                break;
            case R.id.hbutton:
                cambio=(Button)findViewById(R.id.hbutton);
                letra="H";
                break;
            case R.id.jbutton:
                cambio=(Button)findViewById(R.id.jbutton);
                letra="J";
                break;
            case R.id.kbutton:
                cambio=(Button)findViewById(R.id.kbutton);
                letra="K";
                break;
            case R.id.lbutton:
                cambio=(Button)findViewById(R.id.lbutton);
                letra="L";
                break;
            case R.id.zbutton:
                cambio=(Button)findViewById(R.id.zbutton);
                letra="Z";
                break;
            case R.id.xbutton:
                cambio=(Button)findViewById(R.id.xbutton);
                letra="X";
                break;
            case R.id.cbutton:
                cambio=(Button)findViewById(R.id.cbutton);
                letra="C";
                break;
            case R.id.vbutton:
                cambio=(Button)findViewById(R.id.vbutton);
                letra="V";
                break;
            case R.id.bbutton:
                cambio=(Button)findViewById(R.id.bbutton);
                letra="B";
                break;
            case R.id.nbutton:
                cambio=(Button)findViewById(R.id.nbutton);
                letra="N";
                break;
            case R.id.mbutton:
                cambio=(Button)findViewById(R.id.mbutton);
                letra="M";
                break;
        }
        // Every key goes through ponerLetra, which itself ignores repeats and finished rounds.
        ponerLetra(v);
    }
    public void duda(View v)
    {
        // Reuses the shared cambio field for the hint button, overwriting the last pressed key.
        cambio=(Button)findViewById(R.id.button00);
        // The hint works once per round; later presses only recheck for a win.
        if(duda==false)
        {
            StringBuilder pala2=new StringBuilder(otraV.getText());
            cambio.setBackgroundResource(R.drawable.fondol2);
            duda=true;
            vibrarFTW();
            //Solución
            for(x=0;x<palabra[categori][pala].length();x++)
            {
                // Reveals only the first position whose letter has not been tried: for DOG with O
                // guessed (-O-), it gives DO-. The letter is not added to usada, so pressing it
                // later still counts and fills any other occurrences.
                esta=palabra[categori][pala].substring(x,x+1);
                if(usada.contains(esta)==false)
                {
                    matchedChar=esta.charAt(0);
                    pala2.setCharAt(x,matchedChar);
                    break;
                }
            }
            otraV.setText(pala2);
        }
        // Runs even after the hint is spent, and a hint that completes the word wins, e.g. CU-
        // becomes CUT.
        ganarmod();
    }
    @Override
    protected void onStop() {
        // Pauses the music and resets its state to off, so the screen returns silent until the
        // note button is pressed.
        musicPlayer.pause();
        // Stops play only if an end sound was started while music was on.
        if(musi)
            if(soundPlayed)
               play.stop();
        musi=false;
        imgbut.setImageResource(R.drawable.nota2);
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Frees the music and the end-of-game sound.
        musicPlayer.release();
        if(play!=null)
            play.release();
        super.onDestroy();
    }
}
